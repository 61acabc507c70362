// Stand-in for kotlinx.coroutines' NodeList, a job's list of handler nodes.
package unnamed;

public class NodeList {
}
