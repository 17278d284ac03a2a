package consent;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for the consent SDK's form manager: loadedForm is the last form loaded, pendingForm
 * the one ready to show (a shown form leaves it); forms load on the main thread.
 */
public final class FormManager {
    public final AtomicReference<ConsentFormImpl> loadedForm = new AtomicReference<>();
    public final AtomicReference<ConsentFormImpl> pendingForm = new AtomicReference<>();
    public final Executor executor = MainThreadUtil.handler::post;
}
