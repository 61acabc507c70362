/*
 * Queue-like list spread over a chain of LockFreeListCore segments, starting with one of capacity
 * 8. Every operation works on the segment in _cur, and when that segment reports it is frozen, the
 * list moves _cur to core.next() and retries there.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeList
{
	public static final AtomicReferenceFieldUpdater CUR_UPDATER = AtomicReferenceFieldUpdater
			.newUpdater(LockFreeList.class, Object.class, "_cur");
	private volatile Object _cur = new LockFreeListCore(8, false);

	public final boolean addLast(Object element)
	{
		while (true)
		{
			LockFreeListCore core = (LockFreeListCore) _cur;
			int result = core.addLast(element);
			if (result == LockFreeListCore.ADD_SUCCESS)
				return true;
			// ADD_CLOSED ends with false, and any other result that is neither success nor frozen
			// retries the same segment.
			if (result != LockFreeListCore.ADD_FROZEN)
			{
				if (result != LockFreeListCore.ADD_CLOSED)
					continue;
				return false;
			}
			AtomicReferenceFieldUpdater updater = CUR_UPDATER;
			LockFreeListCore nextCore = core.next();
			// Stops once this compare-and-set succeeds or another thread has already moved _cur;
			// either way the outer loop re-reads it.
			do
			{
				if (updater.compareAndSet(this, core, nextCore))
					break;
			}
			while (updater.get(this) == core);
		}
	}

	public final void close()
	{
		while (true)
		{
			LockFreeListCore core = (LockFreeListCore) _cur;
			if (core.close())
				return;
			AtomicReferenceFieldUpdater updater = CUR_UPDATER;
			LockFreeListCore nextCore = core.next();
			do
			{
				if (updater.compareAndSet(this, core, nextCore))
					break;
			}
			while (updater.get(this) == core);
		}
	}

	public final Object removeFirst()
	{
		while (true)
		{
			LockFreeListCore core = (LockFreeListCore) _cur;
			Object element = core.removeFirstOrNull();
			// Anything the segment returns other than REMOVE_FROZEN goes back to the caller,
			// including its value for an empty list.
			if (element != LockFreeListCore.REMOVE_FROZEN)
				return element;
			AtomicReferenceFieldUpdater updater = CUR_UPDATER;
			LockFreeListCore nextCore = core.next();
			do
			{
				if (updater.compareAndSet(this, core, nextCore))
					break;
			}
			while (updater.get(this) == core);
		}
	}

	public final int size()
	{
		// Counts only the current segment.
		return ((LockFreeListCore) _cur).size();
	}
}
