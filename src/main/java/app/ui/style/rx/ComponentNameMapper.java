/*
 * Function that returns the top entry of an ActivityTracker's component stack without removing it,
 * or null when the stack is empty.
 */
package app.ui.style.rx;

import app.lifecycle.ActivityTracker;

import java.util.function.Function;

public final class ComponentNameMapper implements Function {
    public static final ComponentNameMapper INSTANCE = new ComponentNameMapper();

    @Override
    public final Object apply(Object it) {
        ActivityTracker tracker = (ActivityTracker)it;
        return tracker.componentStack.isEmpty()?null: tracker.componentStack.peek();
    }
}
