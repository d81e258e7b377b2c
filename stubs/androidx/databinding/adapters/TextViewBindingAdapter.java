// Stand-in for the data-binding adapters: see androidx.databinding.ViewDataBinding.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless it is already shown, so that a bound edit box keeps its cursor. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Spans are ignored here, whereas the library sets Spanned text unless it equals the old
        // text.
        if (!TextUtils.equals(text == null ? "" : text, old == null ? "" : old)) {
            view.setText(text);
        }
    }
}
