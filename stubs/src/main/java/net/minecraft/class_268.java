// Stand-in for Minecraft 1.20.1's Team: a prefix and a suffix put around its members' names, as race servers build
// sidebar rows.
package net.minecraft;

public class class_268 extends class_270 {
    private final class_2561 prefix;
    private final class_2561 suffix;

    public class_268(String prefix, String suffix) {
        this.prefix = class_2561.method_43470(prefix);
        this.suffix = class_2561.method_43470(suffix);
    }

    /**
     * Unlike Minecraft, no team colour is applied to the name.
     */
    @Override
    public class_5250 decorateName(class_2561 name) {
        return class_2561.method_43470(prefix.getString()).append(name).append(suffix);
    }

    public static class_5250 method_1142(class_270 team, class_2561 name) {
        return team == null ? class_2561.method_43470(name.getString()) : team.decorateName(name);
    }
}
