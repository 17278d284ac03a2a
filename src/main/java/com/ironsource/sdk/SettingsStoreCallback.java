/*
 * Decorates a Callback: both outcomes go to the wrapped callback, and a success also records a new
 * ItemListener, built around this wrapper, in the settings store's JSON storage under the item's
 * name.
 */
package com.ironsource.sdk;

import org.json.JSONObject;

public final class SettingsStoreCallback implements Callback {
    public final Callback callback;

    public final SettingsStore settingsStore;
    public SettingsStoreCallback(SettingsStore settingsStore, Callback callback) {
        this.settingsStore = settingsStore;
        this.callback = callback;
    }

    @Override
    public void onSuccess(NamedItem namedItem) {
        // Notified before storing, so a storage failure never reaches the wrapped callback.
        callback.onSuccess(namedItem);

        try {
            ItemListener itemListener = new ItemListener(this);
            JsonStorage jsonStorage = settingsStore.jsonStorage;
            String name = namedItem.getName();

            // Holding the lock across read, put and write keeps concurrent successes from dropping
            // each other's entries; a repeated name replaces its entry.
            synchronized (jsonStorage) {
                JSONObject listeners = jsonStorage.read();
                listeners.put(name, itemListener);
                jsonStorage.write(listeners);
            }
        }
        catch (Exception e) {
            // Any failure of read, put or write ends here: it is printed and dropped, and the
            // wrapped callback has already been told of the success.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(NamedItem namedItem, ErrorInfo errorInfo) {
        // A failure is only forwarded; nothing is stored.
        callback.onFailure(namedItem, errorInfo);
    }
}
