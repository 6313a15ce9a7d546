/*
 * Shows one ticket's QR code. The ticket arrives as a JSON string in the "ticket" extra and is
 * parsed with Gson. Its name goes into a text view, and its qrCode string is drawn as a square
 * bitmap. A tap anywhere on the container sets RESULT_OK and closes the screen.
 */
package net.jalrezo.users.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import net.jalrezo.users.R;
import net.jalrezo.users.models.Ticket;
import net.glxn.qrgen.android.QRCode;

public class QRActivity  extends AppCompatActivity {

    /**
     * Width and height of the QR bitmap, in pixels.
     */
    private static final int SIZE = 250;
    private static final String TICKET_KEY = "ticket";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);

        TextView txt = findViewById(R.id.txtType);
        ImageView img = findViewById(R.id.imgQr);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            Ticket ticket = new Gson().fromJson(extras.getString(TICKET_KEY), Ticket.class);
            String name = ticket.getName();
            // A ticket whose name equals the extra key "ticket" is shown with a fixed label
            // instead of that name.
            if(TICKET_KEY.contentEquals(name)){
                name = "Bitllet senzill";
            }
            txt.setText(name);
            Bitmap qrBitmap = QRCode.from(ticket.getQrCode()).withSize(SIZE, SIZE).bitmap();
            img.setImageBitmap(qrBitmap);
        }


        findViewById(R.id.container).setOnClickListener(v -> {
            // Finishing with RESULT_OK reaches a caller only when the screen was started for a
            // result.
            setResult(RESULT_OK, new Intent());
            finish();
        });
    }

    public static void start(Activity activity, String ticket, int requestCode){
        Intent intent = new Intent(activity, QRActivity.class);
        intent.putExtra(TICKET_KEY, ticket);

        // Only a positive request code starts the screen for a result; 0 or below starts it
        // plainly, and no result comes back.
        if(requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        }else {
            activity.startActivity(intent);
        }
    }
}
