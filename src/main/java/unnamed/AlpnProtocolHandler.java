/*
 * Answers reflective proxy calls for protocol negotiation, matching each call by its method name,
 * return type and argument count. It reports support, records when negotiation is declared
 * unsupported, and returns its own protocol list. It also picks or records the chosen protocol in
 * selectedProtocol. A call that matches none of these is invoked reflectively on the handler
 * itself.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class AlpnProtocolHandler implements InvocationHandler {
    public String selectedProtocol;
    public final List<String> protocols;
    public boolean unsupported;

    public AlpnProtocolHandler(ArrayList protocols) {
        this.protocols = protocols;
    }

    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        String name = method.getName();
        Class<?> returnType = method.getReturnType();
        // A no-argument call may arrive with null args. Putting an empty array in its place lets
        // the args.length checks below run without a NullPointerException.
        if (args == null) {
            args = EmptyArrays.OBJECTS;
        }
        if (name.equals("supports") && Boolean.TYPE == returnType) {
            return Boolean.TRUE;
        } else if (name.equals("unsupported") && Void.TYPE == returnType) {
            this.unsupported = true;
            return null;
        } else if (name.equals("protocols") && args.length == 0) {
            return this.protocols;
        } else {
            // Selection walks the offered list in the offered order. With our ["h2", "http/1.1"]
            // and an offered ["http/1.1", "h2"], the result is "http/1.1". If nothing matches, our
            // first protocol is chosen, and an empty protocols list makes get(0) throw
            // IndexOutOfBoundsException.
            if ((name.equals("selectProtocol") || name.equals("select")) && String.class == returnType && args.length == 1 && (args[0] instanceof List)) {
                List list = (List) args[0];
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    if (this.protocols.contains(list.get(i))) {
                        String protocol = (String) list.get(i);
                        this.selectedProtocol = protocol;
                        return protocol;
                    }
                }
                String fallback = this.protocols.get(0);
                this.selectedProtocol = fallback;
                return fallback;
            } else if ((!name.equals("protocolSelected") && !name.equals("selected")) || args.length != 1) {
                return method.invoke(this, args);
            } else {
                this.selectedProtocol = (String) args[0];
                return null;
            }
        }
    }
}
