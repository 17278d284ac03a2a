package consent;

/** Stand-in for the consent SDK's form-loading task: loads a consent form into a FormManager. */
public final class FormLoadTask implements Runnable {
    private final FormManager manager;

    public FormLoadTask(FormManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        ConsentFormImpl form = new ConsentFormImpl(manager);
        manager.loadedForm.set(form);
        manager.pendingForm.set(form);
    }
}
