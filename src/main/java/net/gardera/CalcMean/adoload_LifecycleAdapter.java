/*
 * Forwards process lifecycle events to adoload. callMethods ignores the any-event pass and calls
 * onMoveToForeground for ON_START. When a logger is supplied, it first asks the logger for
 * approval, so the method runs at most once per dispatched event.
 */
package net.gardera.CalcMean;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class adoload_LifecycleAdapter implements GeneratedAdapter {
    final adoload mReceiver;

    adoload_LifecycleAdapter(adoload receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner lifecycleOwner, Lifecycle.Event event, boolean onAny, MethodCallsLogger methodCallsLogger) {
        boolean hasLogger = methodCallsLogger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START && (!hasLogger || methodCallsLogger.approveCall("onMoveToForeground", 1))) {
            this.mReceiver.onMoveToForeground();
        }
    }
}
