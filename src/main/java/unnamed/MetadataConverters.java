/*
 * Static fallbacks for a Metadata.Entry: getPayload and toFormat return null, and populate adds
 * nothing to the MediaMetadata builder.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public abstract class MetadataConverters
{
	public MetadataConverters()
	{
	}

	public static byte[] getPayload(Metadata.Entry entry)
	{
		return null;
	}

	public static void populate(Metadata.Entry entry, MediaMetadata.Builder builder)
	{
	}

	public static Format toFormat(Metadata.Entry entry)
	{
		return null;
	}
}
