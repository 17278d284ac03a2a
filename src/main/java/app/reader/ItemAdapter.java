/*
 * Feeds a RecyclerView on the main screen with one of two row kinds, chosen once by type. Type 0
 * binds ChapterItem entries to story rows that show a title, a subtitle and an image loaded from
 * the item's URL. Any other type binds CharSequence entries to text rows that show the launcher
 * icon. Every row gets the background resolved from the theme in the constructor, plus an
 * ItemClickListener that receives this adapter, a code (3 for story rows, 2 for text rows) and the
 * holder. Images load through Glide with a scale transform, and text-row icons also carry a cache
 * signature tied to the app version and night mode.
 */
package app.reader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import keys.CacheKey;
import options.BaseImageOptions;
import options.ImageOptions;
import app.runner.ItemClickListener;
import signatures.ResourceSignature;
import signatures.StringKey;
import signatures.VersionSignatures;
import transform.ScaleStrategy;
import transform.ScaleTransformation;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import calratro.tienhiep.thatgioitruyenthuyet.MainActivity;
import calratro.tienhiep.thatgioitruyenthuyet.R;

// Type 0 lists story items, any other type lists text items
public final class ItemAdapter extends RecyclerView.Adapter {
    /**
     * Fixed for the adapter's lifetime; it decides the layout, holder class and binding in all
     * three adapter methods.
     */
    public final int type;
    public final MainActivity activity;
    /**
     * Refers to the caller's list, so changes to that list show up on the next count or bind.
     */
    public final List items;
    public final int background;

    public ItemAdapter(MainActivity activity, Context context, ArrayList items, int type) {
        this.type = type;
        this.activity = activity;
        this.items = items;
        TypedValue value = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Resolves a theme attribute given by its raw id. With resolveRefs true, resourceId ends
        // up as the resource it points to, or stays 0 if the theme lacks the attribute.
        theme.resolveAttribute(2130969454, value, true);
        this.background = value.resourceId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch(type) {
            // StoryItem RecyclerView
            case 0: {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_story, parent, false);
                // Set only when a row is created; reused holders keep it.
                inflate.setBackgroundResource(this.background);
                return new StoryItemViewHolder(inflate);
            }
            // TextItem RecyclerView
        }
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_text, parent, false);
        inflate.setBackgroundResource(this.background);
        return new TextItemViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        // Both branches return the same size.
        switch(type) {
            // StoryItem RecyclerView
            case 0: {
                return this.items.size();
            }
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch(this.type) {
            // StoryItem RecyclerView
            case 0: {
                // items holds ChapterItem objects for type 0 and CharSequence values otherwise; any
                // other element type fails this cast.
                StoryItemViewHolder dataObjects = (StoryItemViewHolder) viewHolder;
                dataObjects.titleView.setText(((ChapterItem) items.get(position)).title);
                String subtitle = ((ChapterItem) items.get(position)).subtitle;
                dataObjects.subtitleView.setText(subtitle);
                // Kept on the holder, which is passed to ItemClickListener. It is the position at
                // bind time and is refreshed on each rebind.
                dataObjects.position = position;
                dataObjects.itemView.setOnClickListener(new ItemClickListener(this, 3, dataObjects));
                BaseImageOptions options = new ImageOptions();
                // Reads the item at the position just stored, which is the same entry as above.
                Uri image = Uri.parse(((ChapterItem) items.get(dataObjects.position)).imageUrl);
                ImageView imageView = dataObjects.imageView;
                RequestManager requestManager = Glide.with(imageView.getContext());
                // The request is built directly from the RequestManager's glide and context, with
                // the model and isModelSet assigned by hand rather than through a load call.
                RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
                requestBuilder.model = image;
                requestBuilder.isModelSet = true;
                // Only the scale transform is applied here; story images carry no version
                // signature, unlike text-row icons.
                requestBuilder.apply(options.scaleTransform(ScaleStrategy.DEFAULT, new ScaleTransformation(), true)).into(imageView);
                break;
            }
            // TextItem RecyclerView
            default: {
                TextItemViewHolder dataObjects = (TextItemViewHolder) viewHolder;
                dataObjects.textView.setText((CharSequence) items.get(position));
                dataObjects.position = position;
                dataObjects.itemView.setOnClickListener(new ItemClickListener(this, 2, dataObjects));
                BaseImageOptions options = new ImageOptions();
                ImageView imageView = dataObjects.imageView;
                RequestManager requestManager = Glide.with(imageView.getContext());
                Integer imageIcon = R.mipmap.ic_launcher;
                RequestBuilder requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
                requestBuilder.model = imageIcon;
                requestBuilder.isModelSet = true;
                // Cache key built from the app version and the current night mode
                Context context = requestBuilder.context;
                String packageName = context.getPackageName();
                ConcurrentHashMap versionKeys = VersionSignatures.KEYS;
                // One key per package name, shared by every adapter through the static
                // VersionSignatures.KEYS map.
                CacheKey versionKey = (CacheKey) versionKeys.get(packageName);
                if (versionKey == null) {
                    PackageInfo packageInfo;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                        packageInfo = null;
                    }
                    // Falls back to a random UUID when package info can't be read. Once stored,
                    // that key lasts for the process, so the icon cache is then keyed per process
                    // run.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                            : UUID.randomUUID().toString();
                    StringKey newKey = new StringKey(version);
                    // putIfAbsent returns the existing key if another thread stored one first, and
                    // null if newKey was stored, so all callers end up with the same key.
                    versionKey = (CacheKey) versionKeys.putIfAbsent(packageName, newKey);
                    if (versionKey == null) {
                        versionKey = newKey;
                    }
                }
                // Keeps only the night-mode bits of uiMode, for example 0x20 in night mode and
                // 0x10 in day mode, so switching modes gives a different signature.
                int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
                ResourceSignature signature = new ResourceSignature(nightMode, versionKey);
                // The signature is applied first, then the same scale transform that story rows
                // use, before loading into the row's image view.
                requestBuilder.apply((ImageOptions) new ImageOptions().withKey(signature))
                        .apply(options.scaleTransform(ScaleStrategy.DEFAULT, new ScaleTransformation(), true))
                        .into(imageView);
            }
        }
    }
}
