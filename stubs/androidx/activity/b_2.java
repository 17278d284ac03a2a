package androidx.activity;

import consent.ConsentFormImpl;
import consent.FormManager;

/** Stand-in kind-class of the consent SDK: kind 20 loads a consent form into a FormManager. */
public final class b_2 implements Runnable {
    private final Object target;

    public b_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        FormManager manager = (FormManager) target;
        ConsentFormImpl form = new ConsentFormImpl(manager);
        manager.loadedForm.set(form);
        manager.pendingForm.set(form);
    }
}
