/*
 * Builds and shows the app's modal dialogs: plain OK notices, yes/no confirmations, forced and
 * optional update prompts, a bank picker, a bill breakdown, a trip info panel, and input dialogs
 * that return their EditText. Every factory follows the same order: create a Dialog, drop the
 * title bar, make the window background transparent so the layout's own shape shows, inflate a
 * layout, set the dismissal rules, wire the buttons, then call show(). Caller-supplied click
 * listeners usually get the Dialog as the clicked view's tag, so one listener can close whichever
 * dialog fired it. generateBillDialog saves a trip amount to SharedPref, and infoDialog later
 * reads it back and displays it.
 */
package com.jalledex.shapshapdriver.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalledex.shapshapdriver.LoginActivity;
import com.jalledex.shapshapdriver.R;
import com.jalledex.shapshapdriver.adapter.BankListAdapter;
import com.jalledex.shapshapdriver.interfaces.BankListListener;
import com.jalledex.shapshapdriver.model.ItemBankList;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Holds only static factories and no fields, so every call builds a new, independent Dialog, and
 * showing one never closes another one already on screen.
 */
public class DialogUtils {

    /**
     * Only turns off dismissal on outside touch; the back key can still cancel it, and the dialog
     * is returned unshown so the caller decides when to show and hide it.
     */
    public static Dialog createProgressDialog(Context context, int theme) {
        Dialog dialog = new WhiteProgressDialog(context, theme);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Self-contained notice: the OK button dismisses the dialog itself, so the caller needs no
     * listener and can ignore the returned Dialog.
     */
    public static Dialog showOkDialogWithDismiss(
            Context context, String actionsError) {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must run before setContentView, because the platform rejects window
        // features once content has been added; the same order is kept in every factory here.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_dialog);
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textView.setText(actionsError);

        dialog.show();
        return dialog;
    }
    /**
     * Shows the bank picker as a list of ItemBankList rows; the adapter gets the listener and this
     * dialog, and the method returns nothing, so closing after a choice is left to the adapter or
     * listener.
     */
    public static void bankList(final Context context, ArrayList<ItemBankList> itemBankLists, final BankListListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        // Outside touch and the back key are both disabled, so iv_cancel is the only close control
        // wired in this method.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_bank_list);
        TextView tv_title = (TextView) dialog.findViewById(R.id.tv_title);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        RecyclerView cuntryPic = (RecyclerView) dialog.findViewById(R.id.cuntry_Pic);
        // The adapter holds the caller's list directly rather than a copy made here.
        BankListAdapter adapter = new BankListAdapter(itemBankLists, context, listener, dialog);

        // A RecyclerView draws nothing without a layout manager; this one stacks rows vertically,
        // and the decoration adds dividers between them.
        cuntryPic.setLayoutManager(new LinearLayoutManager(context));
        cuntryPic.setItemAnimator(new DefaultItemAnimator());
        cuntryPic.addItemDecoration(new SimpleDividerItemDecoration(context));
        cuntryPic.setAdapter(adapter);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Unlike showOkDialogWithDismiss, OK does not close the dialog by itself; the caller's
     * listener runs instead and can reach the dialog through the button's tag.
     */
    public static Dialog showOkDialog(
            Context context, String actionsError, View.OnClickListener okDismissListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_dialog);
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);
        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(okDismissListener);

        textView.setText(actionsError);

        dialog.show();
        return dialog;
    }

    /**
     * Blocking update prompt: neither outside touch nor the back key closes it, and only the
     * caller's listener on the renamed button reacts to input.
     */
    public static Dialog updateAppDialog(
            Context context, String actionsError, View.OnClickListener okDismissListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);
        btn_ok.setText("UPDATE");
        // No tag is set on this button, so the listener cannot get the dialog from view.getTag()
        // and must keep the returned Dialog itself if it needs to dismiss it.
        btn_ok.setOnClickListener(okDismissListener);

        textView.setText(actionsError);

        dialog.show();
        return dialog;
    }
    /**
     * Optional update prompt with "Later" and "Update" buttons; both run caller listeners and both
     * carry the dialog as their tag, so each listener decides whether to dismiss.
     */
    public static Dialog showSoftAppUpdateDialog(Context context, String subString, String actionsError,
            View.OnClickListener okDismissListener, View.OnClickListener cancelListener) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_cancel_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        // The message is parsed as HTML, so markup in actionsError shows as styled text rather
        // than raw tags.
        textView.setText(Html.fromHtml(actionsError));
        textView.setVisibility(View.VISIBLE);

        TextView textView1 = (TextView) dialog
                .findViewById(R.id.title_tv);
        // Concatenating with an empty string turns the parsed HTML into a plain String, so the
        // title shows the text without the styling spans.
        textView1.setText(""+Html.fromHtml(subString));

        TextView btn_cancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        btn_cancel.setText("Later");
        btn_cancel.setTag(dialog);
        btn_cancel.setOnClickListener(cancelListener);

        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);
        btn_ok.setText("Update");
        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(okDismissListener);

        dialog.show();
        return dialog;
    }
    /**
     * Mandatory update prompt: the dialog cannot be cancelled, and the cancel button is hidden,
     * leaving "Update" as the only visible action.
     */
    public static Dialog showForceFullyAppUpdateDialog(Context context, String subTitle, String actionsError,
            View.OnClickListener okDismissListener) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_cancel_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        textView.setText(Html.fromHtml(actionsError));
        textView.setVisibility(View.VISIBLE);

        TextView textView1 = (TextView) dialog
                .findViewById(R.id.title_tv);
        textView1.setText(""+Html.fromHtml(subTitle));

        TextView btn_cancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        btn_cancel.setVisibility(View.GONE);
        btn_cancel.setText("Cancel");
        btn_cancel.setTag(dialog);
        // If this listener runs, it clears the subscription flag, writes "0" to the stored driver
        // id and uuid, and opens LoginActivity; it does not dismiss the dialog itself.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                SharedPref sharedPref = new SharedPref();
                sharedPref.setSubscribe(false);
                sharedPref.setDriverUuid("0");
                sharedPref.setDriverId("0");

                Intent i = new Intent(context, LoginActivity.class);
                // CLEAR_TASK together with NEW_TASK clears the existing task before LoginActivity
                // starts, so the back key cannot return to the screens behind it; NEW_TASK is also
                // needed when context is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);


            }
        });

        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);
        btn_ok.setText("Update");
        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(okDismissListener);

        dialog.show();
        return dialog;
    }
    /**
     * Read-only popup with the stored pickup/delivery description; infoDialog also opens it from
     * its instruction row, on top of the info panel.
     */
    public static Dialog instrucionDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.pickup_delivery_instruction);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_instruction = (TextView) dialog.findViewById(R.id.tv_instruction);
        ImageView iv_delete = (ImageView) dialog.findViewById(R.id.iv_delete);
        // An empty stored description shows a fixed placeholder instead of a blank box; the
        // description is read again for the non-empty case.
        if (new SharedPref().getDescription().equalsIgnoreCase("")) {
            tv_instruction.setText("No Pickup / Delivery Instruction ");
        } else {
            tv_instruction.setText(new SharedPref().getDescription());
        }
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        return  dialog;
    }

    /**
     * Fills the bill breakdown from the server JSON, hides optional rows whose amounts do not
     * apply, and saves the computed trip total to SharedPref for infoDialog to show later.
     */
    public static Dialog generateBillDialog(final Context context, String paymentStatus, JSONObject jsonObject) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.generate_bill_dialog);

        TextView tv_type_of_delivery = (TextView) dialog.findViewById(R.id.tv_type_of_delivery);
        TextView tv_distance = (TextView) dialog.findViewById(R.id.tv_distance);
        TextView tv_base_fare = (TextView) dialog.findViewById(R.id.tv_base_fare);
        TextView tv_insuranceCost = (TextView) dialog.findViewById(R.id.tv_insuranceCost);
        TextView tv_long_distance_charge = (TextView) dialog.findViewById(R.id.tv_long_distance_charge);
        LinearLayout ll_long_distance = (LinearLayout) dialog.findViewById(R.id.ll_long_distance);
        LinearLayout ll_surge_charge = (LinearLayout) dialog.findViewById(R.id.ll_surge_charge);
        LinearLayout ll_wallet_paid = (LinearLayout) dialog.findViewById(R.id.ll_wallet_paid);
        TextView tv_deliveryFare = (TextView) dialog.findViewById(R.id.tv_deliveryFare);
        TextView tv_night_surge = (TextView) dialog.findViewById(R.id.tv_night_surge);
        TextView tv_wallet_paid = (TextView) dialog.findViewById(R.id.tv_wallet_paid);
        TextView tv_surge_name = (TextView) dialog.findViewById(R.id.tv_surge_name);
        TextView tv_total_fare = (TextView) dialog.findViewById(R.id.tv_total_fare);
        TextView tv_total = (TextView) dialog.findViewById(R.id.tv_total);
        TextView tv_extra_pay = (TextView) dialog.findViewById(R.id.tv_extra_pay);
        ImageView iv_delete = (ImageView) dialog.findViewById(R.id.iv_delete);
        // invoice
        TextView tv_invoice_amount = (TextView) dialog.findViewById(R.id.tv_invoice_amount);

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_type_of_delivery.setText(new SharedPref().getTypeOfDelivery());
        // optString gives the raw distance text; " KM" is simply appended, with no number
        // formatting.
        tv_distance.setText(jsonObject.optString("distance") +" KM");

        // long_distance_charge must be present and numeric, or parseDouble throws
        // NumberFormatException and the dialog is never shown; a value of 0 or below hides the
        // row.
        if (Double.parseDouble(jsonObject.optString("long_distance_charge")) > 0) {
            ll_long_distance.setVisibility(View.VISIBLE);
            tv_long_distance_charge.setText("\u20a6"+" "+jsonObject.optString("long_distance_charge"));
        } else{
            ll_long_distance.setVisibility(View.GONE);
        }
        // Same numeric requirement as above. The row is hidden first and shown only for a non-zero
        // value, so a charge of exactly 0 leaves it hidden.
        double nightCharge = Double.parseDouble(jsonObject.optString("night_charge"));
        ll_surge_charge.setVisibility(View.GONE);
        // The sign picks the label: for example 150 shows the surge-charge name with 150.0, and
        // -150 shows the discount name with -150.0, with the minus sign kept.
        if (nightCharge > 0) {
            ll_surge_charge.setVisibility(View.VISIBLE);
            tv_surge_name.setText(context.getString(R.string.surge_charge));
            tv_night_surge.setText("\u20a6"+" "+nightCharge);
        } else if (nightCharge < 0) {
            ll_surge_charge.setVisibility(View.VISIBLE);
            tv_surge_name.setText(context.getString(R.string.discount));
            tv_night_surge.setText("\u20a6"+" "+nightCharge);
        }

        // optDouble returns NaN when the key is missing or not numeric, and NaN > 0 is false, so
        // in that case the wallet row stays hidden instead of throwing.
        double walletAmount = jsonObject.optDouble("wallet_amount");
        ll_wallet_paid.setVisibility(View.GONE);
        if (walletAmount > 0) {
            ll_wallet_paid.setVisibility(View.VISIBLE);
            tv_wallet_paid.setText("\u20a6"+" "+walletAmount);
        }
        // optInt yields 0 for a missing or non-numeric key, and for a fractional value it keeps
        // only the integer part, so "500.9" is formatted as 500.
        tv_base_fare.setText("\u20a6 "+ Util.seprateFromComma(jsonObject.optInt("base_fare")));
        tv_invoice_amount.setText("\u20a6 "+Util.seprateFromComma(jsonObject.optInt("invoice_amount")));
        // Insurance cost and total fare go through parseFloat and parseDouble on optString, so
        // these two keys must hold numeric text or the method throws before show().
        tv_insuranceCost.setText("\u20a6 "+Util.seprateFromComma(Float.parseFloat(jsonObject.optString("insurance_cost"))));
        tv_deliveryFare.setText("\u20a6 "+Util.seprateFromComma(jsonObject.optInt("distance_fare")));
        tv_total_fare.setText("\u20a6 "+Util.seprateFromComma(Double.parseDouble(jsonObject.optString("total_fare"))));
        // The displayed total adds integer parts with no comma formatting; for example total_fare
        // 1500, invoice_amount 200 and extra_pay 100 show 1800.
        tv_total.setText("\u20a6 "+(jsonObject.optInt("total_fare")+jsonObject.optInt("invoice_amount")+jsonObject.optInt("extra_pay")));

        // Stores the same three-part sum, which infoDialog reads back with getTripAmount; a bill
        // dialog has to be built first for the info panel to show the current trip amount.
        new SharedPref().setTripAmount(jsonObject.optInt("total_fare")+jsonObject.optInt("extra_pay")+jsonObject.optInt("invoice_amount"));
        tv_extra_pay.setText("\u20a6 "+Util.addCommaInValue(jsonObject.optInt("extra_pay")));
        jsonObject.optInt("payment_status");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        return dialog;
    }

    /**
     * Yes/no confirmation: "No" always dismisses locally, while "Yes" runs the caller's listener
     * with the dialog as the button's tag.
     */
    public static Dialog showCollectionPointDialog(Context context, String actionsError,
                                       View.OnClickListener okDismissListener) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_cancel_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        textView.setText(actionsError);
        textView.setVisibility(View.VISIBLE);

        TextView textView1 = (TextView) dialog
                .findViewById(R.id.title_tv);

        TextView btn_cancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        btn_cancel.setText(R.string.NO);
        btn_cancel.setTag(dialog);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);
        btn_ok.setText(R.string.YES);
        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(okDismissListener);
        dialog.show();
        return dialog;
    }


    /**
     * The text goes into the title view and the message view is hidden, so the question appears as
     * the heading only.
     */
    public static Dialog showYESNoDialog(Context context, String actionsError,
                                         View.OnClickListener okDismissListener) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_cancel_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        textView.setText(actionsError);
        textView.setVisibility(View.GONE);

        TextView textView1 = (TextView) dialog
                .findViewById(R.id.title_tv);
        textView1.setText(actionsError);

        TextView btn_cancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        btn_cancel.setText(R.string.NO);
        btn_cancel.setTag(dialog);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Besides closing, "No" writes 1 to the shared Constants.NAV_POS, so whatever
                // later reads that field sees the change after a refusal.
                Constants.NAV_POS = 1;
            }
        });
        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);
        btn_ok.setText(R.string.YES);
        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(okDismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * Returns the reason field rather than the dialog: the caller keeps the EditText to read the
     * text, and its listeners get the dialog from the button tags to dismiss it.
     */
    public static EditText showOrderReturnDialog(Context context,
                                         View.OnClickListener okDismissListener,View.OnClickListener cancelListener) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.order_return_dialog);
        dialog.setCanceledOnTouchOutside(false);
        // Cannot be cancelled by back or outside touch, so the dialog closes only when one of the
        // two caller listeners dismisses it.
        dialog.setCancelable(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);

        textView.setVisibility(View.VISIBLE);

        TextView textView1 = (TextView) dialog
                .findViewById(R.id.title_tv);

        EditText editText = (EditText) dialog
                .findViewById(R.id.et_return_reason);

        TextView btn_cancel = (TextView) dialog.findViewById(R.id.cancel_btn);

        btn_cancel.setTag(dialog);
        btn_cancel.setOnClickListener(cancelListener);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);

        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(okDismissListener);
        dialog.show();
        return editText;
    }


    /**
     * Like showYESNoDialog, but with a fixed confirmation question in the message view and the
     * caller's address as the title; "No" also resets NAV_POS to 1.
     */
    public static Dialog showYESNoDialogCollectionPoint(Context context, String subTitle,
                                                        View.OnClickListener okDismissListener) {
        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_cancel_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        textView.setText("Confirm Collection Point Address ?");
        textView.setVisibility(View.VISIBLE);

        TextView textView1 = (TextView) dialog
                .findViewById(R.id.title_tv);
        textView1.setText(subTitle);

        TextView btn_cancel = (TextView) dialog.findViewById(R.id.cancel_btn);
        btn_cancel.setText(R.string.NO);
        btn_cancel.setTag(dialog);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Constants.NAV_POS = 1;
            }
        });
        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);
        btn_ok.setText(R.string.YES);
        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(okDismissListener);
        dialog.show();
        return dialog;
    }

    /**
     * PIN entry dialog that returns its EditText so the caller can read the PIN when its submit
     * listener fires; setCancelable is never called, so the back key can still close it.
     */
    public static EditText verifyPinDialog(Context context, String subTitle,
                                                        View.OnClickListener okDismissListener) {

        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.verify_pin);
        dialog.setCanceledOnTouchOutside(false);

        EditText et_verify_pin = (EditText) dialog.findViewById(R.id.et_verify_pin);
        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);

        TextView textView1 = (TextView) dialog
                .findViewById(R.id.title_tv);
        textView1.setText(""+subTitle);
        tv_submit.setText("Confirm Pin");
        tv_submit.setTag(dialog);
        tv_submit.setOnClickListener(okDismissListener);
        dialog.show();
        return et_verify_pin;
    }

    /**
     * Collects an amount and payment method; only the amount field is returned, and the dialog
     * cannot be cancelled, so the submit listener must dismiss it through the tag.
     */
    public static EditText collectPaymentDialog(Context context, String subTitle,
                                                        View.OnClickListener okDismissListener) {

        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.collect_payment_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        RadioGroup rg_paymentMethod = (RadioGroup) dialog.findViewById(R.id.rg_paymentMethod);
        EditText et_amount = (EditText) dialog.findViewById(R.id.et_amount);
        TextView tv_submit = (TextView) dialog.findViewById(R.id.tv_submit);

        tv_submit.setTag(dialog);
        tv_submit.setOnClickListener(okDismissListener);


        rg_paymentMethod.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the id of the newly checked button, so looking it up inside the
                // group always finds a RadioButton; any choice other than rb_cash is logged as
                // card.
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                if (radioButton.getId() == R.id.rb_cash) {
                    Log.e("radiogroup", "cash");
                } else {
                    Log.e("radiogroup", "card");
                }
            }
        });
        dialog.show();
        return et_amount;
    }

    /**
     * Trip info panel built entirely from SharedPref: delivery type, payment details, invoice
     * state and trip amount. Its four action rows run the caller's listeners, each with this
     * dialog as the row's tag.
     */
    public static Dialog infoDialog(final Context context, View.OnClickListener collectPaymentListener,
                                    View.OnClickListener generateBillListener,
                                    View.OnClickListener verifyPinListener, View.OnClickListener collectionPointListener) {

        final Dialog dialog = new Dialog(context, R.style.AlertDialogCustom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike the other factories, the layout is set before the background, which is fine since
        // only requestWindowFeature has to come before setContentView.
        dialog.setContentView(R.layout.info_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_type_of_delivery = (TextView) dialog.findViewById(R.id.tv_type_of_delivery);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_collectPayment = (TextView) dialog.findViewById(R.id.tv_collectPayment);
        TextView tv_generateBill = (TextView) dialog.findViewById(R.id.tv_generateBill);
        TextView tv_verify_pin = (TextView) dialog.findViewById(R.id.tv_verify_pin);
        TextView tv_paymetStatus = (TextView) dialog.findViewById(R.id.tv_paymetStatus);
        TextView tv_trip_amount = (TextView) dialog.findViewById(R.id.tv_trip_amount);

        TextView tv_invoice_payment_from = (TextView) dialog.findViewById(R.id.tv_invoice_payment_from);
        TextView tv_payment_from = (TextView) dialog.findViewById(R.id.tv_payment_from);
        TextView tv_payment_type = (TextView) dialog.findViewById(R.id.tv_payment_type);
        LinearLayout ll_invoice_detail = (LinearLayout) dialog.findViewById(R.id.ll_invoice_detail);

        TextView tv_collection_point = (TextView) dialog.findViewById(R.id.tv_collection_point);

        // invoice
        TextView tv_invoice_amount = (TextView) dialog.findViewById(R.id.tv_invoice_amount);
        TextView tv_payment_status_invoice = (TextView) dialog.findViewById(R.id.tv_payment_status_invoice);

        RelativeLayout rl_pickup_delivery_instruction = (RelativeLayout) dialog.findViewById(R.id.
                rl_pickup_delivery_instruction);

        tv_type_of_delivery.setText(new SharedPref().getTypeOfDelivery());

        // Opens the instruction popup as a second dialog over this one; this panel stays open
        // underneath.
        rl_pickup_delivery_instruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                instrucionDialog(context);
            }
        });
        // The invoice's paid state is read from stored flags, so the label reflects the last saved
        // state, not a new server check.
        if (new SharedPref().isInvoiceDone()) {
            tv_payment_status_invoice.setText("Paid");
        } else {
            tv_payment_status_invoice.setText("Unpaid");
        }
        RelativeLayout rl_collection_point = (RelativeLayout) dialog.findViewById(R.id.rl_collection_point);
        tv_invoice_amount.setText("\u20a6"+" "+Util.addCommaInValue(new SharedPref().getInvoiceAmount()));
        tv_payment_type.setText(new SharedPref().getPaymentType());

        tv_paymetStatus.setText(""+new SharedPref().getPaymentStaus());
        Log.e("diaolog", ""+ new SharedPref().getTripAmount());
        // Shows the amount saved by generateBillDialog; before any bill has been generated it
        // shows whatever SharedPref returns for an unset amount.
        tv_trip_amount.setText("\u20a6"+" "+Util.seprateFromComma(new SharedPref().getTripAmount()));
        tv_payment_from.setText(Util.paymentFrom(new SharedPref().getPaymentFrom()));

        // The invoice section is shown only when an invoice is recorded for the trip; otherwise
        // amount and paid state are still filled but stay hidden.
        if (new SharedPref().isInvoice()) {
            ll_invoice_detail.setVisibility(View.VISIBLE);
        } else {
            ll_invoice_detail.setVisibility(View.GONE);
        }


        Log.e("infoDialog", new SharedPref().getState()+"==="+new SharedPref().isInCollectionPoint());
        // The collection-point row shows only when the stored state is 3 or more and the trip is
        // not already at a collection point: state 3 shows it, state 2 hides it.
        if (new SharedPref().getState() >= 3 && !new SharedPref().isInCollectionPoint()) {
            rl_collection_point.setVisibility(View.VISIBLE);
        } else {
            rl_collection_point.setVisibility(View.GONE);
        }

        // Runs after the state check, so industry type "2" hides the row even when the state rule
        // just made it visible.
        if (new SharedPref().getIndustryType().equalsIgnoreCase("2")) {
            rl_collection_point.setVisibility(View.GONE);
        }
        // Each action row carries the dialog as its tag, so the caller's listeners can close the
        // panel before opening a follow-up dialog such as the bill or PIN entry.
        tv_generateBill.setTag(dialog);
        tv_generateBill.setOnClickListener(generateBillListener);
        tv_verify_pin.setTag(dialog);
        tv_verify_pin.setOnClickListener(verifyPinListener);
        tv_collectPayment.setTag(dialog);
        tv_collection_point.setOnClickListener(collectionPointListener);
        tv_collection_point.setTag(dialog);
        tv_collectPayment.setOnClickListener(collectPaymentListener);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Overload of showOkDialog without a listener: OK dismisses the dialog directly, and the tag
     * is set although this listener does not read it.
     */
    public static Dialog showOkDialog(
            final Context context, String actionsError) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_dialog);
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);

        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });

        textView.setText(actionsError);

        dialog.show();
        return dialog;
    }
    /**
     * Journey dialog with three controls: the cross closes locally, while cancel and retry run
     * caller listeners that receive the dialog as their tag.
     */
    public static Dialog showOkCanelJourneyDialog(final Context context, String actionsError,
                                                  View.OnClickListener cancelListener, View.OnClickListener retryListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_canceljourney_dialog);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_msg = (TextView) dialog.findViewById(R.id.message_tv);
        TextView tv_retry = (TextView) dialog.findViewById(R.id.tv_retry);
        ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
        TextView btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);

        tv_retry.setTag(dialog);
        iv_cross.setTag(dialog);
        btn_cancel.setTag(dialog);
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();

            }
        });
        btn_cancel.setOnClickListener(cancelListener);
        tv_retry.setOnClickListener(retryListener);
        tv_msg.setText(actionsError);

        dialog.show();
        return dialog;
    }



    /**
     * OK runs the caller's listener with the dialog as its tag, while the cross only closes; both
     * keep the outside-touch lock.
     */
    public static Dialog showOkCloseDialog(
            final Context context, String actionsError, View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_ok_close);
        dialog.setCanceledOnTouchOutside(false);

        TextView tv_msg = (TextView) dialog.findViewById(R.id.message_tv);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        ImageView iv_cross = (ImageView) dialog.findViewById(R.id.iv_cross);
        tv_ok.setTag(dialog);
        iv_cross.setTag(dialog);
        iv_cross.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(onClickListener);
        tv_msg.setText(actionsError);

        dialog.show();
        return dialog;
    }

    /**
     * Informational dialog with no wired buttons; outside touch is enabled because it is the only
     * way to close it besides the back key.
     */
    public static Dialog leaderBoardInfo(final Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_leader_board);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
        return dialog;
    }
    /**
     * Cancellable notice: back and outside touch both close it without running okListener, so
     * callers must not rely on that listener always firing.
     */
    public static Dialog dialogRedirectToQuizeFlow(final Context context, String actionsError,
                                                   View.OnClickListener okListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.ok_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);
        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(okListener);

        textView.setText(actionsError);
        dialog.show();
        return dialog;
    }

    /**
     * Lets the user choose a card payment provider; when isRavpay is true only the ravepay option
     * is shown, otherwise both are. It returns nothing, so the tags are the callers' only route to
     * the dialog.
     */
    public static void selectCardPaymentDialog(boolean isRavpay,final Context context, View.OnClickListener ravepayListener, View.OnClickListener paystackListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_select_card_payment);

        TextView tv_paystack = (TextView) dialog.findViewById(R.id.tv_paystack);
        TextView tv_ravepay = (TextView) dialog.findViewById(R.id.tv_ravepay);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);

        if (isRavpay) {
            tv_paystack.setVisibility(View.GONE);
        }else {
            tv_paystack.setVisibility(View.VISIBLE);
        }
        tv_ravepay.setTag(dialog);
        tv_paystack.setTag(dialog);
        tv_cancel.setTag(dialog);

        tv_paystack.setOnClickListener(paystackListener);
        tv_ravepay.setOnClickListener(ravepayListener);
        dialog.show();

        // Setting this listener after show() still works, because clicks are handled later on the
        // same UI thread, after this method returns.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * The OK control here is a LinearLayout, not a TextView, so the layout's whole row is
     * clickable and it still carries the dialog as its tag.
     */
    public static Dialog showCallCustomerDialogDialog(final Context context, String actionsError,
                                                  View.OnClickListener okDismissListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_call_customer);
        dialog.setCanceledOnTouchOutside(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        LinearLayout btn_ok = (LinearLayout) dialog.findViewById(R.id.ok_btn);
        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(okDismissListener);
        textView.setText(actionsError);

        dialog.show();
        return dialog;
    }
    /**
     * Permission prompt that cannot be dismissed by back or outside touch; it closes only when the
     * caller's listener dismisses it through the OK button's tag.
     */
    public static Dialog showLocationPermissionDialog(final Context context, String actionsError,
                                                      View.OnClickListener okDismissListener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_location_permission);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView textView = (TextView) dialog
                .findViewById(R.id.message_tv);
        TextView btn_ok = (TextView) dialog.findViewById(R.id.ok_btn);
        btn_ok.setTag(dialog);
        btn_ok.setOnClickListener(okDismissListener);
        textView.setText(actionsError);

        dialog.show();
        return dialog;
    }


}
