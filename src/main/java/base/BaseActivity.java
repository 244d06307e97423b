package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's activities that do not need MyBaseActivity's new-day check.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
