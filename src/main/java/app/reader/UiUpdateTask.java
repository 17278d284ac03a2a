/*
 * A runnable whose kind selects one of three jobs on its payload. Kind 0 clears a failed
 * IronSource banner in ChapterActivity and may switch to AdMob. Kind 2, or any other kind, does
 * the same for StoryActivity. Kind 1 registers a database listener for MainActivity, first in the
 * shared session registry under its lock, then by queuing a read task on the session manager's
 * worker executor.
 */
package app.reader;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import task.BackgroundTask;
import app.session.actions.Bound;
import checks.Assertions;
import com.google.firebase.database.DatabaseReference;
import runners.TreeReadTask;
import session.ExecutorSet;
import session.Session;
import session.SessionManager;
import session.SessionRegistry;
import calratro.tienhiep.thatgioitruyenthuyet.ChapterActivity;
import calratro.tienhiep.thatgioitruyenthuyet.MainActivity;

public final class UiUpdateTask implements Runnable {
    public final int kind;
    public final Object payload;

    public UiUpdateTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        int id = this.kind;
        switch (id) {
            case 0:
                // Kind 0's payload is an IronSourceBannerListener whose context must be a
                // ChapterActivity; either cast throws ClassCastException otherwise.
                IronSourceBannerListener activity = (IronSourceBannerListener)this.payload;
                ((ChapterActivity)activity.context).bannerContainer.removeAllViews();
                ((ChapterActivity)activity.context).bannerContainer.setVisibility(View.GONE);
                // Second character of bannerAdMode; "1" replaces the failed banner with AdMob.
                String bannerType = ((ChapterActivity)activity.context).bannerAdMode.split("")[1];
                if (bannerType.equals("1")) {
                    ((ChapterActivity)activity.context).setupAdMobBanner();
                }

                return;
            case 1:
                // Kind 1's payload is a BackgroundTask. Its owner's databaseReference supplies the
                // manager, path and params for the new session.
                MainActivity main = ((BackgroundTask)this.payload).owner;
                DatabaseReference reference = main.databaseReference;
                MainActivityCallback extendedCallback = new MainActivityCallback(main);
                // MainActivityCallback wraps the activity as the session's listener, bound to the
                // reference's path and params.
                Session sessionRequest = new Session(reference.manager, extendedCallback, new Bound(reference.path, reference.params));
                SessionRegistry registry = SessionRegistry.INSTANCE;
                // 在注册表中登记监听
                synchronized (registry.sessions) {
                    // Sessions are grouped under the Session used as the map key, so equal
                    // requests share one list; a missing list is created the first time it is
                    // needed.
                    List<Session> sessions = (List)registry.sessions.get(sessionRequest);
                    if (sessions == null) {
                        sessions = new ArrayList();
                        registry.sessions.put(sessionRequest, sessions);
                    }

                    sessions.add(sessionRequest);
                    // A non-default bound is also indexed under a session built from just its key,
                    // so lookups by the key alone find this request too.
                    if (!sessionRequest.bound.isDefault()) {
                        Bound filtered = Bound.of(sessionRequest.bound.key);
                        Session fakeRequest = new Session(sessionRequest.manager, sessionRequest.listener, filtered);
                        List<Session> fakeRequests = (List)registry.sessions.get(fakeRequest);
                        if (fakeRequests == null) {
                            fakeRequests = new ArrayList();
                            registry.sessions.put(fakeRequest, fakeRequests);
                        }

                        ((List)fakeRequests).add(sessionRequest);
                    }

                    // The active flag and the registry link are set inside the lock, together with
                    // the list entries, so other holders of the lock see all of them change in one
                    // step.
                    sessionRequest.active = true;
                    // Registration requires a session that is not closed and not yet attached to a
                    // registry, so registering the same session twice fails these checks.
                    Assertions.check(!sessionRequest.closed.get());
                    Assertions.check(sessionRequest.registry == null);
                    sessionRequest.registry = registry;
                }

                // 在管理器的执行器上完成注册
                SessionManager manager = reference.manager;
                // The rest of the registration runs as a TreeReadTask on the manager's worker
                // executor, after the lock has been released.
                TreeReadTask registerTask = new TreeReadTask(reference, sessionRequest);
                ExecutorSet executors = manager.executors;
                executors.getClass();
                Executor executor = executors.worker.executor;
                executor.execute(registerTask);
                return;
            default:
                // The default branch expects a StoryAdListener payload; StoryAdListener posts this
                // task with kind 2 after a failed banner load.
                StoryAdListener listener = (StoryAdListener)this.payload;
                // The banner views are removed and the container hidden before any AdMob fallback
                // is loaded.
                listener.activity.linearAd.removeAllViews();
                listener.activity.linearAd.setVisibility(View.GONE);
                // Same fallback for StoryActivity, read from mBannerSetting.
                String bannerConfig = listener.activity.mBannerSetting.split("")[1];
                if (bannerConfig.equals("1")) {
                    listener.activity.loadAdmobBanner();
                }
        }
    }
}
