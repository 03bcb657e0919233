/*
 * Asks ApiClient for the home page once when the screen is created, through a ContextCallback
 * bound to this activity. On any response it stores the body in MainActivity's static homePage and
 * opens MainActivity. A failure runs the empty onFailure and then ContextCallback's message, and
 * this screen stays open.
 */
package lorvilia.opencart.mobikul;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import lorvilia.opencart.mobikul.Model.GetHomePage.GetHomePage;
import lorvilia.opencart.mobikul.Retrofit.ApiClient;
import lorvilia.opencart.mobikul.Retrofit.ContextCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's start: loads the shop's home data into MainActivity.homePage, then opens the home
 * screen.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiClient.INSTANCE.getHomePage(this, new ContextCallback<GetHomePage>(new Callback<GetHomePage>() {
            @Override
            public void onResponse(Call<GetHomePage> call, Response<GetHomePage> response) {
                // Retrofit returns a null body for a non-2xx reply, so homePage can be null here.
                // It is set before startActivity runs.
                MainActivity.homePage = response.body();
                startActivity(new Intent(SplashScreen.this, MainActivity.class));
                // finish removes this screen from the back stack, so Back from the home screen
                // doesn't return here.
                finish();
            }

            @Override
            public void onFailure(Call<GetHomePage> call, Throwable t) {
            }
        }, this));
    }
}
