/* Stand-in for the game's native library (libgame.so), which holds the Cocos2d-x engine and the
 * game itself and is not rebuilt here. It is empty: it only lets System.loadLibrary("game") succeed. */
