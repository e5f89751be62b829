/*
 * Holds one command-argument slot: the strings it accepts, the strings listed as coming before it,
 * and an optional permission. The adder and setter methods return this, so calls can be chained.
 */
package cz.bralera.core.services.command;

import java.util.ArrayList;
import java.util.Arrays;

public class Argument {

    /**
     * The getters return these lists directly, so a caller's changes alter the argument's own
     * state.
     */
    private final ArrayList<String> arguments = new ArrayList<>();
    private final ArrayList<String> beforeArgument = new ArrayList<>();
    /**
     * Null means no permission has been set.
     */
    private String permission = null;

    public Argument(String... arguments) {
        this.arguments.addAll(Arrays.asList(arguments));
    }

    /**
     * Sets new permission for this argument.
     *
     * @param permission New permission or null
     * @return this
     */
    public Argument setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public Argument addBeforeArgument(String... arguments) {
        beforeArgument.addAll(Arrays.asList(arguments));
        return this;
    }

    public ArrayList<String> getArguments() {
        return arguments;
    }

    public ArrayList<String> getBeforeArgument() {
        return beforeArgument;
    }

    public String getPermission() {
        return permission;
    }
}
