/*
 * Replacement for androidx.viewbinding's ViewBinding, which no registry here serves: a binding
 * hands back the root view of the layout it binds.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
