/*
 * Gives typed, non-null access to the 44 child views of the tabs_booking layout and to its
 * LinearLayout root. Callers get an instance from an inflate overload, which builds the view tree
 * from that layout and passes it to bind, or they call bind on a tree they already have. bind
 * looks up every child id in a fixed order and constructs the object only once all 44 are found;
 * the first absent id aborts with a NullPointerException naming it. Because the constructor is
 * private and every field is final, each instance holds a complete set of view references that
 * never changes afterwards.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBButton;
import com.ixvavia.smartcommute.smartcommuteemployeapp.widgets.WBTextView;

public final class TabsBookingBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot, which ViewBinding requires; it is the
     * same object that bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The address text views come in plain and Air-suffixed pairs, and bind fills each field from
     * its own id. So addressFrom and addressFromAir are distinct views, and writing to one leaves
     * the other untouched.
     */
    @NonNull
    public final WBTextView addressFrom;

    @NonNull
    public final WBTextView addressFromAir;

    @NonNull
    public final WBTextView addressTo;

    @NonNull
    public final WBTextView addressToAir;

    /**
     * Although their names start with btn, these three are held as ImageView, so only ImageView
     * members are available on them without a cast.
     */
    @NonNull
    public final ImageView btnAirPort;

    @NonNull
    public final ImageView btnDoorToDoor;

    @NonNull
    public final ImageView btnNodal;

    /**
     * btnToday and btnWeekly are typed as WBButton. The layout must declare that class or a
     * subclass under these ids, or bind fails with a ClassCastException rather than the missing-id
     * error.
     */
    @NonNull
    public final WBButton btnToday;

    @NonNull
    public final WBButton btnWeekly;

    /**
     * Field names follow the layout ids with each underscore removed and the next letter
     * capitalised, so the id card_view1Air used in bind becomes cardView1Air here; renaming an id
     * in the layout renames the field.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardView1;

    @NonNull
    public final CardView cardView1Air;

    @NonNull
    public final CardView cardViewAir;

    @NonNull
    public final CardView cvBooking;

    @NonNull
    public final FrameLayout frameTrip;

    @NonNull
    public final ImageView imageEditAddress;

    @NonNull
    public final ImageView imageEditAddress1;

    @NonNull
    public final ImageView imageEditAddress1Air;

    @NonNull
    public final ImageView imageEditAddressAir;

    @NonNull
    public final ImageView imageHome;

    @NonNull
    public final ImageView imageHomeAir;

    @NonNull
    public final ImageView imageViewFlip;

    /**
     * The six ll fields are LinearLayouts matched by id, not by position, so reordering them in
     * the layout does not change which field gets which view.
     */
    @NonNull
    public final LinearLayout llFrom;

    @NonNull
    public final LinearLayout llFromAir;

    @NonNull
    public final LinearLayout llTo;

    @NonNull
    public final LinearLayout llToAir;

    @NonNull
    public final LinearLayout llTrip;

    @NonNull
    public final LinearLayout llTripAir;

    /**
     * navigateFragment is a FrameLayout looked up under its own id, separate from frameTrip; this
     * class only holds both containers and places nothing in them.
     */
    @NonNull
    public final FrameLayout navigateFragment;

    /**
     * The eight swap layouts again pair each plain id with an Air-suffixed one. bind fetches them
     * Back before Front, One before Two and plain before Air, and that order decides which id is
     * named if several are missing.
     */
    @NonNull
    public final LinearLayout swapBackOne;

    @NonNull
    public final LinearLayout swapBackOneAir;

    @NonNull
    public final LinearLayout swapBackTwo;

    @NonNull
    public final LinearLayout swapBackTwoAir;

    @NonNull
    public final LinearLayout swapFrontOne;

    @NonNull
    public final LinearLayout swapFrontOneAir;

    @NonNull
    public final LinearLayout swapFrontTwo;

    @NonNull
    public final LinearLayout swapFrontTwoAir;

    @NonNull
    public final WBTextView textOne;

    @NonNull
    public final WBTextView textOneAir;

    @NonNull
    public final WBTextView tvAirport;

    @NonNull
    public final WBTextView tvCabText;

    @NonNull
    public final WBTextView tvShuttleText;

    /**
     * viewGrey1 and viewGrey3 are typed as plain View, so any view class declared under those ids
     * satisfies the lookup.
     */
    @NonNull
    public final View viewGrey1;

    @NonNull
    public final View viewGrey3;

    /**
     * The constructor makes no checks of its own; the non-null guarantee on every field comes from
     * bind, which calls it only after all lookups have succeeded.
     */
    private TabsBookingBinding(@NonNull LinearLayout rootView, @NonNull WBTextView addressFrom,
            @NonNull WBTextView addressFromAir, @NonNull WBTextView addressTo,
            @NonNull WBTextView addressToAir, @NonNull ImageView btnAirPort,
            @NonNull ImageView btnDoorToDoor, @NonNull ImageView btnNodal,
            @NonNull WBButton btnToday, @NonNull WBButton btnWeekly, @NonNull CardView cardView,
            @NonNull CardView cardView1, @NonNull CardView cardView1Air,
            @NonNull CardView cardViewAir, @NonNull CardView cvBooking,
            @NonNull FrameLayout frameTrip, @NonNull ImageView imageEditAddress,
            @NonNull ImageView imageEditAddress1, @NonNull ImageView imageEditAddress1Air,
            @NonNull ImageView imageEditAddressAir, @NonNull ImageView imageHome,
            @NonNull ImageView imageHomeAir, @NonNull ImageView imageViewFlip,
            @NonNull LinearLayout llFrom, @NonNull LinearLayout llFromAir,
            @NonNull LinearLayout llTo, @NonNull LinearLayout llToAir, @NonNull LinearLayout llTrip,
            @NonNull LinearLayout llTripAir, @NonNull FrameLayout navigateFragment,
            @NonNull LinearLayout swapBackOne, @NonNull LinearLayout swapBackOneAir,
            @NonNull LinearLayout swapBackTwo, @NonNull LinearLayout swapBackTwoAir,
            @NonNull LinearLayout swapFrontOne, @NonNull LinearLayout swapFrontOneAir,
            @NonNull LinearLayout swapFrontTwo, @NonNull LinearLayout swapFrontTwoAir,
            @NonNull WBTextView textOne, @NonNull WBTextView textOneAir,
            @NonNull WBTextView tvAirport, @NonNull WBTextView tvCabText,
            @NonNull WBTextView tvShuttleText, @NonNull View viewGrey1, @NonNull View viewGrey3) {
        // Each argument is stored as given, so the fields refer to the exact view objects inside
        // the inflated tree.
        this.rootView = rootView;
        this.addressFrom = addressFrom;
        this.addressFromAir = addressFromAir;
        this.addressTo = addressTo;
        this.addressToAir = addressToAir;
        this.btnAirPort = btnAirPort;
        this.btnDoorToDoor = btnDoorToDoor;
        this.btnNodal = btnNodal;
        this.btnToday = btnToday;
        this.btnWeekly = btnWeekly;
        this.cardView = cardView;
        this.cardView1 = cardView1;
        this.cardView1Air = cardView1Air;
        this.cardViewAir = cardViewAir;
        this.cvBooking = cvBooking;
        this.frameTrip = frameTrip;
        this.imageEditAddress = imageEditAddress;
        this.imageEditAddress1 = imageEditAddress1;
        this.imageEditAddress1Air = imageEditAddress1Air;
        this.imageEditAddressAir = imageEditAddressAir;
        this.imageHome = imageHome;
        this.imageHomeAir = imageHomeAir;
        this.imageViewFlip = imageViewFlip;
        this.llFrom = llFrom;
        this.llFromAir = llFromAir;
        this.llTo = llTo;
        this.llToAir = llToAir;
        this.llTrip = llTrip;
        this.llTripAir = llTripAir;
        this.navigateFragment = navigateFragment;
        this.swapBackOne = swapBackOne;
        this.swapBackOneAir = swapBackOneAir;
        this.swapBackTwo = swapBackTwo;
        this.swapBackTwoAir = swapBackTwoAir;
        this.swapFrontOne = swapFrontOne;
        this.swapFrontOneAir = swapFrontOneAir;
        this.swapFrontTwo = swapFrontTwo;
        this.swapFrontTwoAir = swapFrontTwoAir;
        this.textOne = textOne;
        this.textOneAir = textOneAir;
        this.tvAirport = tvAirport;
        this.tvCabText = tvCabText;
        this.tvShuttleText = tvShuttleText;
        this.viewGrey1 = viewGrey1;
        this.viewGrey3 = viewGrey3;
    }

    /**
     * Narrows the interface's View return type to LinearLayout through a covariant override, so
     * callers need no cast to use the root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so root layout attributes from the XML are not resolved against any
     * container, and the view stays detached for the caller to place.
     */
    @NonNull
    public static TabsBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsBookingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only to build matching layout params. Attaching is passed
        // as false here and handled by the check below, so the view is added at most once. When
        // attachToParent is true the parent must not be null, because addView is then called on
        // it.
        View root = inflater.inflate(R.layout.tabs_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a failed lookup throws while the root is already
        // inside the parent.
        return bind(root);
    }

    @NonNull
    public static TabsBookingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labeled block lets any failed lookup skip straight to the error path with break. On
        // that path, id holds the id of the last lookup attempted, which is the one that came back
        // null.
        missingId: {
            // Lookups run top to bottom and stop at the first miss. For example, if both btnNodal
            // and tvAirport are absent, btnNodal is reached first, so the message names btnNodal
            // and tvAirport is never checked.
            id = R.id.addressFrom;
            // findChildViewById returns null when no view under rootView has the id, and that null
            // is what triggers the break.
            WBTextView addressFrom = ViewBindings.findChildViewById(rootView, id);
            if (addressFrom == null) {
                break missingId;
            }

            id = R.id.addressFromAir;
            WBTextView addressFromAir = ViewBindings.findChildViewById(rootView, id);
            if (addressFromAir == null) {
                break missingId;
            }

            id = R.id.addressTo;
            WBTextView addressTo = ViewBindings.findChildViewById(rootView, id);
            if (addressTo == null) {
                break missingId;
            }

            id = R.id.addressToAir;
            WBTextView addressToAir = ViewBindings.findChildViewById(rootView, id);
            if (addressToAir == null) {
                break missingId;
            }

            id = R.id.btnAirPort;
            ImageView btnAirPort = ViewBindings.findChildViewById(rootView, id);
            if (btnAirPort == null) {
                break missingId;
            }

            id = R.id.btnDoorToDoor;
            ImageView btnDoorToDoor = ViewBindings.findChildViewById(rootView, id);
            if (btnDoorToDoor == null) {
                break missingId;
            }

            id = R.id.btnNodal;
            ImageView btnNodal = ViewBindings.findChildViewById(rootView, id);
            if (btnNodal == null) {
                break missingId;
            }

            id = R.id.btnToday;
            // The generic lookup takes its type from the variable, so a view with this id that is
            // not a WBButton causes a ClassCastException at this assignment instead of a null
            // result.
            WBButton btnToday = ViewBindings.findChildViewById(rootView, id);
            if (btnToday == null) {
                break missingId;
            }

            id = R.id.btnWeekly;
            WBButton btnWeekly = ViewBindings.findChildViewById(rootView, id);
            if (btnWeekly == null) {
                break missingId;
            }

            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.card_view1;
            CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
            if (cardView1 == null) {
                break missingId;
            }

            id = R.id.card_view1Air;
            CardView cardView1Air = ViewBindings.findChildViewById(rootView, id);
            if (cardView1Air == null) {
                break missingId;
            }

            id = R.id.card_viewAir;
            CardView cardViewAir = ViewBindings.findChildViewById(rootView, id);
            if (cardViewAir == null) {
                break missingId;
            }

            id = R.id.cvBooking;
            CardView cvBooking = ViewBindings.findChildViewById(rootView, id);
            if (cvBooking == null) {
                break missingId;
            }

            id = R.id.frameTrip;
            FrameLayout frameTrip = ViewBindings.findChildViewById(rootView, id);
            if (frameTrip == null) {
                break missingId;
            }

            id = R.id.imageEditAddress;
            ImageView imageEditAddress = ViewBindings.findChildViewById(rootView, id);
            if (imageEditAddress == null) {
                break missingId;
            }

            id = R.id.imageEditAddress1;
            ImageView imageEditAddress1 = ViewBindings.findChildViewById(rootView, id);
            if (imageEditAddress1 == null) {
                break missingId;
            }

            id = R.id.imageEditAddress1Air;
            ImageView imageEditAddress1Air = ViewBindings.findChildViewById(rootView, id);
            if (imageEditAddress1Air == null) {
                break missingId;
            }

            id = R.id.imageEditAddressAir;
            ImageView imageEditAddressAir = ViewBindings.findChildViewById(rootView, id);
            if (imageEditAddressAir == null) {
                break missingId;
            }

            id = R.id.imageHome;
            ImageView imageHome = ViewBindings.findChildViewById(rootView, id);
            if (imageHome == null) {
                break missingId;
            }

            id = R.id.imageHomeAir;
            ImageView imageHomeAir = ViewBindings.findChildViewById(rootView, id);
            if (imageHomeAir == null) {
                break missingId;
            }

            id = R.id.imageViewFlip;
            ImageView imageViewFlip = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFlip == null) {
                break missingId;
            }

            id = R.id.llFrom;
            LinearLayout llFrom = ViewBindings.findChildViewById(rootView, id);
            if (llFrom == null) {
                break missingId;
            }

            id = R.id.llFromAir;
            LinearLayout llFromAir = ViewBindings.findChildViewById(rootView, id);
            if (llFromAir == null) {
                break missingId;
            }

            id = R.id.llTo;
            LinearLayout llTo = ViewBindings.findChildViewById(rootView, id);
            if (llTo == null) {
                break missingId;
            }

            id = R.id.llToAir;
            LinearLayout llToAir = ViewBindings.findChildViewById(rootView, id);
            if (llToAir == null) {
                break missingId;
            }

            id = R.id.llTrip;
            LinearLayout llTrip = ViewBindings.findChildViewById(rootView, id);
            if (llTrip == null) {
                break missingId;
            }

            id = R.id.llTripAir;
            LinearLayout llTripAir = ViewBindings.findChildViewById(rootView, id);
            if (llTripAir == null) {
                break missingId;
            }

            id = R.id.navigateFragment;
            FrameLayout navigateFragment = ViewBindings.findChildViewById(rootView, id);
            if (navigateFragment == null) {
                break missingId;
            }

            id = R.id.swapBackOne;
            LinearLayout swapBackOne = ViewBindings.findChildViewById(rootView, id);
            if (swapBackOne == null) {
                break missingId;
            }

            id = R.id.swapBackOneAir;
            LinearLayout swapBackOneAir = ViewBindings.findChildViewById(rootView, id);
            if (swapBackOneAir == null) {
                break missingId;
            }

            id = R.id.swapBackTwo;
            LinearLayout swapBackTwo = ViewBindings.findChildViewById(rootView, id);
            if (swapBackTwo == null) {
                break missingId;
            }

            id = R.id.swapBackTwoAir;
            LinearLayout swapBackTwoAir = ViewBindings.findChildViewById(rootView, id);
            if (swapBackTwoAir == null) {
                break missingId;
            }

            id = R.id.swapFrontOne;
            LinearLayout swapFrontOne = ViewBindings.findChildViewById(rootView, id);
            if (swapFrontOne == null) {
                break missingId;
            }

            id = R.id.swapFrontOneAir;
            LinearLayout swapFrontOneAir = ViewBindings.findChildViewById(rootView, id);
            if (swapFrontOneAir == null) {
                break missingId;
            }

            id = R.id.swapFrontTwo;
            LinearLayout swapFrontTwo = ViewBindings.findChildViewById(rootView, id);
            if (swapFrontTwo == null) {
                break missingId;
            }

            id = R.id.swapFrontTwoAir;
            LinearLayout swapFrontTwoAir = ViewBindings.findChildViewById(rootView, id);
            if (swapFrontTwoAir == null) {
                break missingId;
            }

            id = R.id.textOne;
            WBTextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.textOneAir;
            WBTextView textOneAir = ViewBindings.findChildViewById(rootView, id);
            if (textOneAir == null) {
                break missingId;
            }

            id = R.id.tvAirport;
            WBTextView tvAirport = ViewBindings.findChildViewById(rootView, id);
            if (tvAirport == null) {
                break missingId;
            }

            id = R.id.tvCabText;
            WBTextView tvCabText = ViewBindings.findChildViewById(rootView, id);
            if (tvCabText == null) {
                break missingId;
            }

            id = R.id.tvShuttleText;
            WBTextView tvShuttleText = ViewBindings.findChildViewById(rootView, id);
            if (tvShuttleText == null) {
                break missingId;
            }

            id = R.id.viewGrey1;
            // Because the type is View, this lookup and the next fail only when the id is absent,
            // never because of the view's class.
            View viewGrey1 = ViewBindings.findChildViewById(rootView, id);
            if (viewGrey1 == null) {
                break missingId;
            }

            id = R.id.viewGrey3;
            View viewGrey3 = ViewBindings.findChildViewById(rootView, id);
            if (viewGrey3 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The arguments must follow the
            // constructor's parameter order exactly, since many neighbouring parameters share a
            // type and a swap would compile but put views in the wrong fields. The cast throws
            // ClassCastException if the layout root is not a LinearLayout.
            return new TabsBookingBinding((LinearLayout) rootView, addressFrom, addressFromAir,
                    addressTo, addressToAir, btnAirPort, btnDoorToDoor, btnNodal, btnToday,
                    btnWeekly, cardView, cardView1, cardView1Air, cardViewAir, cvBooking,
                    frameTrip, imageEditAddress, imageEditAddress1, imageEditAddress1Air,
                    imageEditAddressAir, imageHome, imageHomeAir, imageViewFlip, llFrom, llFromAir,
                    llTo, llToAir, llTrip, llTripAir, navigateFragment, swapBackOne, swapBackOneAir,
                    swapBackTwo, swapBackTwoAir, swapFrontOne, swapFrontOneAir, swapFrontTwo,
                    swapFrontTwoAir, textOne, textOneAir, tvAirport, tvCabText, tvShuttleText,
                    viewGrey1, viewGrey3);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the readable id rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate receive either a
        // complete binding or an exception, never a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
