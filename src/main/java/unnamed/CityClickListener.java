/*
 * Listener attached to the located-city row by LocationCityAdapter; a click sends that city back
 * to whatever started the SearchCityActivity and closes it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CityClickListener implements View.OnClickListener {
    final LocationCityAdapter owner;
    final String city;
    CityClickListener(LocationCityAdapter owner, String city) {
        this. owner = owner;
        this.city = city;
    }
    @Override
    public void onClick(View v) {
        // Returns the chosen city under AppConstants.cityNameKey with RESULT_OK, reusing the
        // launching intent.
        Intent data = owner.activity.getIntent();
        // The city may be null or empty, because LocationCityAdapter attaches this listener
        // whether or not a city name was found.
        data.putExtra(AppConstants.cityNameKey, city);
        owner.activity.setResult(Activity.RESULT_OK, data);
        // Finishing right after setResult is what delivers the result to the launching activity.
        owner.activity.finish();
    }
}
