/*
 * Applies a remote configuration tree to the running activity unless the session is cancelled. run
 * takes the MainActivity from the session listener and walks several sections under the node named
 * by the activity title. Each section is looked up by a string resource key and handled on its
 * own, so a missing section skips only its own block. Values that pass a presence and length check
 * go to saveSetting or straight into the appconfig SharedPreferences, and one section also builds
 * a list of ChapterItem entries on the activity. configHelper.recordAdShown is called at the end
 * of every run that is not cancelled.
 */
package app.session.actions;

import session.Session;

import android.content.Context;
import android.content.SharedPreferences;

import app.reader.ChapterItem;
import app.reader.MainActivityCallback;

import calratro.tienhiep.thatgioitruyenthuyet.MainActivity;

import config.ConfigNode;

import util.ChildIterable;

import static config.ConfigValues.childTextLength;
import static config.ConfigValues.childText;
import static config.ConfigValues.eventTypeName;

public final class ConfigApplier implements Action {

    /**
     * Config tree that every lookup in run starts from, mostly through config.child(m.title).
     */
    public final ConfigNode config;
    /**
     * Session that supplies the cancelled flag checked at the start of run and the listener that
     * is cast to MainActivityCallback.
     */
    public final Session state;

    public ConfigApplier(final Session state, final ConfigNode configNode) {
        this.state = state;
        this.config = configNode;
    }

    // Copies the values found in the activity's config section into its settings.
    @Override
    public void run() {
        // The whole body, including the final recordAdShown call, is skipped once the session
        // reports cancelled.
        if (!state.cancelled.get()) {
            // The session listener must be a MainActivityCallback; any other listener type makes
            // this cast throw ClassCastException before anything is saved.
            MainActivity m = ((MainActivityCallback) state.listener).activity;
            // Each section is guarded by hasChild on the title node, so an absent section is
            // skipped and the others still run. Inside, each field follows one pattern: it must be
            // present and have a text length above zero, then it is saved under a setting key.
            if (config.child(m.title).hasChild(m.getString(2131886219))) {
                ConfigNode node = config.child(m.title);
                ConfigNode child = node.child(m.getString(2131886219));
                if (child.hasChild(m.getString(2131886215))) {
                    if (childTextLength(m, 2131886215, child) > 0) {
                        final String value = childText(m, 2131886215, child);
                        // In this section the config field and the setting use different resource
                        // keys, so the name in the config need not match the setting name.
                        m.saveSetting(m.getString(2131886273), value);
                    }
                }
                if (child.hasChild(m.getString(2131886213))) {
                    if (childTextLength(m, 2131886213, child) > 0) {
                        final String value = childText(m, 2131886213, child);
                        m.saveSetting(m.getString(2131886271), value);
                    }
                }
                if (child.hasChild(m.getString(2131886214))) {
                    if (childTextLength(m, 2131886214, child) > 0) {
                        final String value = childText(m, 2131886214, child);
                        m.saveSetting(m.getString(2131886272), value);
                    }
                }
                if (child.hasChild(m.getString(2131886235))) {
                    if (childTextLength(m, 2131886235, child) > 0) {
                        final String value = childText(m, 2131886235, child);
                        m.saveSetting(m.getString(2131886287), value);
                    }
                }
            }

            if (config.child(m.title).hasChild(m.getString(2131886217))) {
                ConfigNode node = config.child(m.title);
                ConfigNode child = node.child(m.getString(2131886217));
                if (child.hasChild(m.getString(2131886226))) {
                    if (childTextLength(m, 2131886226, child) > 0) {
                        final String value = childText(m, 2131886226, child);
                        m.saveSetting(m.getString(2131886276), value);
                    }
                }
                if (child.hasChild(m.getString(2131886228))) {
                    if (childTextLength(m, 2131886228, child) > 0) {
                        final String value = childText(m, 2131886228, child);
                        m.saveSetting(m.getString(2131886278), value);
                    }
                }
                if (child.hasChild(m.getString(2131886232))) {
                    if (childTextLength(m, 2131886232, child) > 0) {
                        final String value = childText(m, 2131886232, child);
                        m.saveSetting(m.getString(2131886282), value);
                    }
                }
                if (child.hasChild(m.getString(2131886227))) {
                    if (childTextLength(m, 2131886227, child) > 0) {
                        final String value = childText(m, 2131886227, child);
                        m.saveSetting(m.getString(2131886277), value);
                    }
                }
                if (child.hasChild(m.getString(2131886231))) {
                    if (childTextLength(m, 2131886231, child) > 0) {
                        final String value = childText(m, 2131886231, child);
                        m.saveSetting(m.getString(2131886281), value);
                    }
                }
                if (child.hasChild(m.getString(2131886230))) {
                    if (childTextLength(m, 2131886230, child) > 0) {
                        // Unlike the other fields, these two are parsed as int and stored with
                        // putInt. Integer.valueOf throws NumberFormatException for text such as
                        // 12a, and the exception leaves run, so later sections are not applied.
                        final int number = Integer.valueOf(child.child(m.getString(2131886230)).getValue().toString());
                        final String key = m.getString(2131886280);
                        // Each int value gets its own editor and its own synchronous commit on the
                        // appconfig preferences.
                        SharedPreferences.Editor edit = m.getSharedPreferences("appconfig", Context.MODE_PRIVATE).edit();
                        edit.putInt(key, number);
                        edit.commit();
                    }
                }
                if (child.hasChild(m.getString(2131886229))) {
                    if (childTextLength(m, 2131886229, child) > 0) {
                        final int number = Integer.valueOf(child.child(m.getString(2131886229)).getValue().toString());
                        final String key = m.getString(2131886279);
                        SharedPreferences.Editor edit = m.getSharedPreferences("appconfig", Context.MODE_PRIVATE).edit();
                        edit.putInt(key, number);
                        edit.commit();
                    }
                }
            }


            if (config.child(m.title).hasChild(m.getString(2131886218))) {
                ConfigNode node = config.child(m.title);
                ConfigNode child = node.child(m.getString(2131886218));
                // In this section the config field and the setting share one resource key, so each
                // value keeps its name when saved.
                if (child.hasChild(m.getString(2131886266))) {
                    if (childTextLength(m, 2131886266, child) > 0) {
                        final String value = childText(m, 2131886266, child);
                        m.saveSetting(m.getString(2131886266), value);
                    }
                }
                if (child.hasChild(m.getString(2131886267))) {
                    if (childTextLength(m, 2131886267, child) > 0) {
                        final String value = childText(m, 2131886267, child);
                        m.saveSetting(m.getString(2131886267), value);
                    }
                }
                if (child.hasChild(m.getString(2131886268))) {
                    if (childTextLength(m, 2131886268, child) > 0) {
                        final String value = childText(m, 2131886268, child);
                        m.saveSetting(m.getString(2131886268), value);
                    }
                }
                if (child.hasChild(m.getString(2131886270))) {
                    if (childTextLength(m, 2131886270, child) > 0) {
                        final String value = childText(m, 2131886270, child);
                        m.saveSetting(m.getString(2131886270), value);
                    }
                }
                if (child.hasChild(m.getString(2131886290))) {
                    if (childTextLength(m, 2131886290, child) > 0) {
                        final String value = childText(m, 2131886290, child);
                        m.saveSetting(m.getString(2131886290), value);
                    }
                }
            }

            if (config.child(m.title).hasChild(m.getString(2131886220))) {
                ConfigNode node = config.child(m.title);
                ConfigNode child = node.child(m.getString(2131886220));
                if (child.hasChild(m.getString(2131886233))) {
                    if (childTextLength(m, 2131886233, child) > 0) {
                        final String value = childText(m, 2131886233, child);
                        m.saveSetting(m.getString(2131886285), value);
                    }
                }
                if (child.hasChild(m.getString(2131886245))) {
                    if (childTextLength(m, 2131886245, child) > 0) {
                        final String value = childText(m, 2131886245, child);
                        m.saveSetting(m.getString(2131886283), value);
                    }
                }
                if (child.hasChild(m.getString(2131886247))) {
                    if (childTextLength(m, 2131886247, child) > 0) {
                        final String value = childText(m, 2131886247, child);
                        m.saveSetting(m.getString(2131886286), value);
                    }
                }
                if (child.hasChild(m.getString(2131886246))) {
                    if (childTextLength(m, 2131886246, child) > 0) {
                        final String value = childText(m, 2131886246, child);
                        m.saveSetting(m.getString(2131886284), value);
                    }
                }
            }


            if (config.child(m.title).hasChild(m.getString(2131886222))) {
                ConfigNode node = config.child(m.title);
                ConfigNode child = node.child(m.getString(2131886222));
                if (child.hasChild(m.getString(2131886249))) {
                    // Link fields need a reported length above 10, so a value of ten characters or
                    // fewer is ignored. An accepted value is also kept in an activity field before
                    // it is saved.
                    if (childTextLength(m, 2131886249, child) > 10) {
                        final String rate = childText(m, 2131886249, child);
                        m.rateUrl = rate;
                        m.saveSetting(m.getString(2131886305), m.rateUrl);
                    }
                }
                // This field is tested by a non-null value on its child node rather than by
                // hasChild as the other link fields are.
                if (child.child(m.getString(2131886250)).getValue() != null) {
                    if (childTextLength(m, 2131886250, child) > 10) {
                        final String share = childText(m, 2131886250, child);
                        m.shareUrl = share;
                        m.saveSetting(m.getString(2131886306), m.shareUrl);
                    }
                }
                if (child.hasChild(m.getString(2131886251))) {
                    if (childTextLength(m, 2131886251, child) > 10) {
                        final String moreApps = childText(m, 2131886251, child);
                        m.moreAppsUrl = moreApps;
                        m.saveSetting(m.getString(2131886307), m.moreAppsUrl);
                    }
                }
                if (child.hasChild(m.getString(2131886252))) {
                    if (childTextLength(m, 2131886252, child) > 10) {
                        final String extra = childText(m, 2131886252, child);
                        m.extraUrl = extra;
                        m.saveSetting(m.getString(2131886308), m.extraUrl);
                    }
                }
            }


            if (config.child(m.title).hasChild(m.getString(2131886216))) {
                ConfigNode node = config.child(m.title);
                ConfigNode child = node.child(m.getString(2131886216));
                if (child.hasChild(m.getString(2131886212))) {
                    if (childTextLength(m, 2131886212, child) > 0) {
                        final String value = childText(m, 2131886212, child);
                        m.saveSetting(m.getString(2131886265), value);
                    }
                }
                if (child.hasChild(m.getString(2131886211))) {
                    if (childTextLength(m, 2131886211, child) > 0) {
                        final String value = childText(m, 2131886211, child);
                        m.saveSetting(m.getString(2131886264), value);
                    }
                }
                if (child.hasChild(m.getString(2131886210))) {
                    if (childTextLength(m, 2131886210, child) > 0) {
                        final String value = childText(m, 2131886210, child);
                        m.saveSetting(m.getString(2131886263), value);
                    }
                }
            }


            if (config.child(m.title).hasChild(m.getString(2131886221))) {
                ConfigNode node = config.child(m.title);
                ConfigNode child = node.child(m.getString(2131886221));
                // Here the raw value is trimmed before the check and must be longer than one
                // character: a value of " x " is ignored, while ab is applied to chapterStyle and
                // saved.
                if (child.hasChild(m.getString(2131886244)) && child.child(m.getString(2131886244)).getValue().toString().trim().length() > 1) {
                    m.chapterStyle = childText(m, 2131886244, child);
                    m.saveSetting(m.getString(2131886299), m.chapterStyle);
                }
                if (child.hasChild(m.getString(2131886243)) && child.child(m.getString(2131886243)).getValue().toString().trim().length() > 1) {
                    m.headerText = childText(m, 2131886243, child);
                    m.saveSetting(m.getString(2131886298), m.headerText);
                }
            }


            if (config.child(m.title).hasChild(m.getString(2131886224))) {
                ConfigNode node = config.child(m.title);
                ConfigNode child = node.child(m.getString(2131886224));
                // These two accept any value that is non-empty after trimming, while the two below
                // need more than one character after trimming.
                if (child.hasChild(m.getString(2131886289)) && !child.child(m.getString(2131886289)).getValue().toString().trim().isEmpty()) {
                    final String value = childText(m, 2131886289, child);
                    m.saveSetting(m.getString(2131886289), value);
                }
                if (child.hasChild(m.getString(2131886288)) && !child.child(m.getString(2131886288)).getValue().toString().trim().isEmpty()) {
                    final String value = childText(m, 2131886288, child);
                    m.saveSetting(m.getString(2131886288), value);
                }
                if (child.hasChild(m.getString(2131886275)) && child.child(m.getString(2131886275)).getValue().toString().trim().length() > 1) {
                    final String value = childText(m, 2131886275, child);
                    m.saveSetting(m.getString(2131886275), value);
                }
                if (child.hasChild(m.getString(2131886274)) && child.child(m.getString(2131886274)).getValue().toString().trim().length() > 1) {
                    final String value = childText(m, 2131886274, child);
                    m.saveSetting(m.getString(2131886274), value);
                }
            }


            // The last section reads a numeric text into defaultZero and another text into
            // listData. Then, when defaultZero parses above zero, it fills m.extraList from one of
            // two list locations and saves the results.
            if (config.child(m.title).hasChild(m.getString(2131886223))) {
                ConfigNode node = config.child(m.title);
                ConfigNode child = node.child(m.getString(2131886223));
                // Presence is tested by a non-null value rather than by hasChild. Without a value,
                // defaultZero and listData keep whatever the activity already held.
                if (child.child(m.getString(2131886234)).getValue() != null) {
                    if (childTextLength(m, 2131886234, child) > 0) {
                        m.defaultZero = childText(m, 2131886234, child);
                    }
                }
                if (child.child(m.getString(2131886248)).getValue() != null) {
                    if (childTextLength(m, 2131886248, child) > 0) {
                        m.listData = childText(m, 2131886248, child);
                    }
                }
                // defaultZero must parse as an integer here. A value such as 3 loads the list, 0
                // or a negative value skips it, and non-numeric text throws NumberFormatException
                // out of run.
                if (Integer.valueOf(m.defaultZero) > 0) {
                    // The list nested inside this section takes precedence. The top-level list
                    // under the section key is used only when the nested list has no children.
                    if (child.child(m.getString(2131886236)).node.root.childCount() > 0L) {
                        ConfigNode uciList = child.child(m.getString(2131886236));
                        for (final ConfigNode ucFile : (Iterable<ConfigNode>) new ChildIterable(uciList, uciList.node.iterator())) {
                            // An entry is used only when all five fields are present; entries
                            // missing any of them are skipped without error. unusedText holds the
                            // list size after each add, and extraList is appended to rather than
                            // cleared here, so the count includes entries already in it.
                            if (ucFile.hasChild(m.getString(2131886240)) && ucFile.hasChild(m.getString(2131886239)) && ucFile.hasChild(m.getString(2131886238))) {
                                if (ucFile.hasChild(m.getString(2131886237)) && ucFile.hasChild(m.getString(2131886241))) {
                                    m.extraList.add(new ChapterItem(childText(m, 2131886240, ucFile), childText(m, 2131886239, ucFile), childText(m, 2131886238, ucFile), childText(m, 2131886237, ucFile), childText(m, 2131886241, ucFile)));
                                    m.unusedText = String.valueOf(m.extraList.size());
                                }
                            }
                        }
                    } else if (config.child(m.getString(2131886223)).child(m.getString(2131886236)).node.root.childCount() > 0L) {
                        // Fallback list read from the top level of config under the section key,
                        // not under the title node.
                        ConfigNode ucList = config.child(m.getString(2131886223)).child(m.getString(2131886236));
                        for (final ConfigNode ucFile : (Iterable<ConfigNode>) new ChildIterable(ucList, ucList.node.iterator())) {
                            if (ucFile.hasChild(m.getString(2131886240)) && ucFile.hasChild(m.getString(2131886239)) && ucFile.hasChild(m.getString(2131886238))) {
                                if (ucFile.hasChild(m.getString(2131886237)) && ucFile.hasChild(m.getString(2131886241))) {
                                    // Entries whose packageName equals this app's own package,
                                    // ignoring case, are left out; the nested list above applies
                                    // no such filter.
                                    final ChapterItem ci = new ChapterItem(childText(m, 2131886240, ucFile), childText(m, 2131886239, ucFile), childText(m, 2131886238, ucFile), childText(m, 2131886237, ucFile), childText(m, 2131886241, ucFile));
                                    // skip the entry that points to this app itself
                                    if (!ci.packageName.equalsIgnoreCase(m.getPackageName())) {
                                        m.extraList.add(ci);
                                        m.unusedText = String.valueOf(m.extraList.size());
                                    }
                                }
                            }
                        }
                    } else {
                        // When neither list has children, the count and the stored size both fall
                        // back to 0, so the per-entry loop below is skipped.
                        m.defaultZero = "0";
                        m.unusedText = "0";
                    }
                }
                //saving value
                final String turn = m.defaultZero;
                // These three values are written whenever the section exists, even if no list was
                // loaded, so they may carry values the activity held before this run.
                final String turnText = m.listData;
                final String ntext = m.unusedText;
                // All three go through one editor and a single commit, so they are stored
                // together.
                SharedPreferences.Editor values = m.getSharedPreferences("appconfig", Context.MODE_PRIVATE).edit();
                values.putString(m.getString(2131886292), turn);
                values.putString(m.getString(2131886304), turnText);
                values.putString(m.getString(2131886291), ntext);
                values.commit();
                // one set of keys per list entry, suffixed by its index
                if (Integer.valueOf(m.defaultZero) > 0) {
                    // Each entry gets five keys, each a resource string with the entry index
                    // appended: with two entries, a prefix p yields keys p0 and p1.
                    SharedPreferences.Editor edit = m.getSharedPreferences("appconfig", Context.MODE_PRIVATE).edit();
                    for (int i = 0; i < m.extraList.size(); i++) {
                        edit.putString(m.getString(2131886295) + i, m.extraList.get(i).title);
                        edit.putString(m.getString(2131886294) + i, m.extraList.get(i).imageUrl);
                        edit.putString(m.getString(2131886297) + i, m.extraList.get(i).packageName);
                        edit.putString(m.getString(2131886293) + i, m.extraList.get(i).subtitle);
                        edit.putString(m.getString(2131886296) + i, m.extraList.get(i).source);
                    }
                    edit.commit();
                }
            }
            // Called once per run that is not cancelled, whether or not any section was present.
            m.configHelper.recordAdShown();
        }

    }

    @Override
    public String toString() {
        // Describes the action by the config reference path, the name eventTypeName gives for type
        // 5, and the root value read with getValue(true).
        return config.reference.path + ": " + eventTypeName(5) + ": " + config.node.root.getValue(true);
    }
}
