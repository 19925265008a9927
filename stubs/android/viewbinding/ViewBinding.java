// Stand-in for the view binding runtime's ViewBinding interface (its artifact is not served):
// the one member the bindings implement.
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
