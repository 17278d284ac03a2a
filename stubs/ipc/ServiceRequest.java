package ipc;

import android.os.Bundle;

import java.util.concurrent.CompletableFuture;

/** Stand-in for the messaging SDK's request to a remote service: its id, message code, data and answer. */
public class ServiceRequest extends CompletableFuture<Bundle> {
    public final int requestId;
    public final int what;
    public final Bundle data;

    public ServiceRequest(int requestId, int what, Bundle data) {
        this.requestId = requestId;
        this.what = what;
        this.data = data;
    }

    public void fail(ServiceTimeout error) {
        completeExceptionally(error);
    }
}
