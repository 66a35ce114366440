package com.jalledex.shapshapdriver.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.craftman.cardform.Card;
import com.jalledex.shapshapdriver.R;

/**
 * Card entry form, started for a result by MapActivity (request 321) and PayToAdminActivity
 * (request 55). The button returns RESULT_OK with a Serializable Card (number, expiry month and
 * year, CVC) under "card", which the caller hands to Paystack; leaving by back returns no card.
 */
public class AddCardFormActivity extends AppCompatActivity {

    private EditText etCardNumber, etExpMonth, etExpYear, etCvc;
    private Button btnAddCard;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card_form);

        etCardNumber = findViewById(R.id.et_card_number);
        etExpMonth = findViewById(R.id.et_exp_month);
        etExpYear = findViewById(R.id.et_exp_year);
        etCvc = findViewById(R.id.et_cvc);
        btnAddCard = findViewById(R.id.btn_add_card);
        ivBack = findViewById(R.id.iv_back);

        btnAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCard();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Only empty fields are refused here; whether the card itself is valid is left to Paystack's
     * check in the caller.
     */
    private void returnCard() {
        String number = etCardNumber.getText().toString().trim();
        String month = etExpMonth.getText().toString().trim();
        String year = etExpYear.getText().toString().trim();
        String cvc = etCvc.getText().toString().trim();
        if (number.isEmpty() || month.isEmpty() || year.isEmpty() || cvc.isEmpty()) {
            Toast.makeText(this, getString(R.string.add_card_fill_all), Toast.LENGTH_SHORT).show();
            return;
        }
        Card card = new Card(number, Integer.parseInt(month), Integer.parseInt(year), cvc);
        Intent intent = new Intent();
        intent.putExtra("card", card);
        setResult(RESULT_OK, intent);
        finish();
    }
}
