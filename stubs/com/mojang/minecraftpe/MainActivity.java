// Plain stand-in for the game's activity: the game itself (a host program) is not rebuilt here.
package com.mojang.minecraftpe;

import android.app.Activity;

public class MainActivity extends Activity {
}
