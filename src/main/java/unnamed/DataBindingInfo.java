/*
 * An empty class that only carries the data binding library's build-info annotation.
 */
package unnamed;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
