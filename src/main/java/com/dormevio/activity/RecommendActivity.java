/*
 * Shows three entries, for business cards, yellow pages and leaflets, and each opens its own
 * recommendation list screen with request code 100. onCreate sets context before initViews
 * attaches the click listener, because onClick builds its Intents from that field.
 */
package com.dormevio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dormevio.R;

public class RecommendActivity extends Activity implements View.OnClickListener {

    private RelativeLayout businessCardEntry;
    private RelativeLayout yellowPageEntry;
    private RelativeLayout leafletEntry;

    /**
     * Set to this in onCreate and used as the Intent context in onClick.
     */
    private Context context;

    private void initViews() {

        businessCardEntry = (RelativeLayout) findViewById(R.id.recommand_business_card_layout);
        businessCardEntry.setOnClickListener(this);

        yellowPageEntry = (RelativeLayout) findViewById(R.id.recommand_yellow_page_layout);
        yellowPageEntry.setOnClickListener(this);

        leafletEntry = (RelativeLayout) findViewById(R.id.recommand_leaflet_layout);
        leafletEntry.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.recommand_business_card_layout:

                // All three entries use the same request code 100, so a returned result could not
                // tell them apart by code.
                startActivityForResult(new Intent(context,RecommendBusinesscardActivity1.class), 100);

                break;

            case R.id.recommand_yellow_page_layout:

                startActivityForResult(new Intent(context,RecommendYellowPageActivity1.class), 100);

                break;

            case R.id.recommand_leaflet_layout:

                startActivityForResult(new Intent(context,RecommendLeafletActivity1.class), 100);

                break;

            default:

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recommand);

        this.context = this;

        initViews();

    }

}
