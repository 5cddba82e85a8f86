/*
 * A base activity whose subclasses must name their layout resource through getLayoutResource.
 */
package nortador.hdvideoplayer.utils;

import android.support.v7.app.AppCompatActivity;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    protected abstract int getLayoutResource();
}
