package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Stand-in for the support library's divider item decoration (obfuscated name kept): a its drawable. */
public class l_2 {
    public Drawable a;

    public l_2(Context context) {
    }
}
