// Stand-in for the app build's renamed AppCompatActivity.
package h.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class j_2 extends AppCompatActivity {
}
