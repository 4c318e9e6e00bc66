// Stand-in for the TuiA/Fox SDK's shaded ExoPlayer data source type (only named as a parameter type here).
package com.mediamain.android.base.exoplayer2.upstream;

public interface DataSource {
}
