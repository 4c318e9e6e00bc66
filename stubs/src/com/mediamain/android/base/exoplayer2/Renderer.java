// Stand-in for the ExoPlayer copy inside the TuiA/Fox ad SDK (com.mediamain.android.base.exoplayer2): a type the player helpers name.
package com.mediamain.android.base.exoplayer2;

public interface Renderer {}
