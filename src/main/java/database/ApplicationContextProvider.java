package database;

import android.app.Application;
import android.content.Context;

/** The app's Application: keeps its context for DataBaseManager, which has no other. */
public class ApplicationContextProvider extends Application {

    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
