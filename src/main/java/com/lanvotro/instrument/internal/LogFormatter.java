/*
 * Builds log text from a message plus a suffix in which each argument is rendered after " | ";
 * arguments (5, null) give the suffix " | 5 | null".
 */
package com.lanvotro.instrument.internal;

import androidx.compose.ui.node.LayoutNode;

public final class LogFormatter {

    public static String format(String s, Object... args) {
        StringBuilder sbp = androidx.camera.core.impl.b_2.r(s).append(addAdditionalMsg(args));
        return sbp.toString();
    }

    private static String addAdditionalMsg(Object... args) {
        // A null or empty argument array adds nothing to the message.
        if (args == null || args.length == 0)
            return "";
        StringBuilder sb0 = new StringBuilder();
        for (Object obj : args) {
            String str;
            sb0.append(" | ");
            if (obj == null) {
                str = "null";
            } else if (obj instanceof String) {
                str = (String) obj;
            } else if (obj instanceof Number) {
                str = obj.toString();
            } else if (obj instanceof LayoutNode) {
                    // short measure policy class name plus the node's hash code
                    String[] cname = ((LayoutNode)obj).getMeasurePolicy().getClass().getName().split("\\.");
                    str = android.support.v4.media.a_2.o(cname[cname.length - 1].split("@|(\\$)")[0], "@").append(obj.hashCode()).toString();
            } else if (obj instanceof DescribableNode || obj instanceof DescribableElement) {
                str = obj.toString();
            } else {
                // Any other object is shown as its simple class name, "@" and hash code, such as
                // "Foo@12345", so its own toString is not used.
                str = obj.getClass().getSimpleName() + "@" + obj.hashCode();
            }
            sb0.append(str);
        }
        return sb0.toString();
    }

}
