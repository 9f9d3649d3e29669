/*
 * Drives a trip-setup screen with three mode buttons (nodal, door-to-door and airport), two
 * from/to address cards (office and airport) and a child area, R.id.navigateFragment, whose
 * content replaceFragment swaps. The mode buttons write the active service name to SessionManager,
 * and getAddressByServiceType reads it back to look up the matching saved address that fills the
 * labels. The isPickUp flag decides which address sits in the "from" slot, which picker each slot
 * opens and which arguments child fragments get; flipViewForMode toggles it and reports it to the
 * host activity. Child fragments return control through onCancel and onConfirm, which restore the
 * map view.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c.B2CAddressSelectionActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c.B2CAirportSelectionActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.b2c.OfficeSelectionActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.AlertDialogManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.Service;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.SessionManager;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.FlipAnimation;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.DBHelper;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.EmpServiceAddressDBO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseDBO.LookUpOrUpdateVO;
import com.ixvavia.smartcommute.smartcommuteemployeapp.database.databaseVO.EmpAddress;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.ParentActivityCallBack;

import java.util.ArrayList;

/**
 * Implements the callback interfaces of the weekly, monthly and nodal child fragments; onCancel
 * and onConfirm below are their entry points back into this screen.
 */
public class BookingFragment extends Fragment implements WeeklyBookingFragment.OnBookingOptionSelection,
        MonthlyBookingFragment.OnBookingOptionSelection, NodalServicesFragment.OnCancelNodalService {

    /**
     * Inflated layout; flipModeForTrips, flipCard and selectedTab look views up in it on every
     * call, so they need onCreateView to have run first.
     */
    private View mRootView;
    private Context mContext;
    /**
     * today and weekly open BookTodayFragment and WeeklyBookingFragment; the nodal button makes
     * them unclickable until door-to-door or airport is pressed.
     */
    Button today, weekly;
    ImageView btnNodal, btnDoorToDoor, btnAirPort;

    /**
     * Card holding the booking buttons; selectedTab makes it visible again, so code that hides it
     * must do so after any replaceFragment call that reaches selectedTab.
     */
    private CardView cvBooking;
    /**
     * Trip direction: true shows the "front" swap views with home as origin and office as
     * destination, false shows the "back" views with the two reversed. Public, so it can be read
     * or set from outside; onCreateView reads it to pick the first layout.
     */
    public boolean isPickUp = true;
    /**
     * Chooses between the airport card (llTripAir and its views) and the office card (llTrip) in
     * flipModeForTrips and flipViewForMode.
     */
    boolean isAirportMode = false;


    /**
     * The plain pair belongs to the office card, the Air pair to the airport card; each shows an
     * address or a placeholder asking the user to set it in their profile.
     */
    TextView mAddressFrom, mAddressTo, mAddressFromAir, mAddressToAir;
    /**
     * Front views are visible for pickup and back views for drop; the Air set mirrors this on the
     * airport card.
     */
    LinearLayout swapBackOne, swapBackTwo, swapFrontOne, swapFrontTwo,
            swapBackOneAir, swapBackTwoAir, swapFrontOneAir, swapFrontTwoAir;
    /**
     * Clickable slots that open the address, office or airport picker depending on mode and
     * direction.
     */
    LinearLayout llFrom, llTo, llFromAir, llToAir;

    /**
     * Host activity, captured in onAttach, that flipViewForMode tells the new direction each time
     * it runs.
     */
    SendIsPickupOrDrop sendIsPickupOrDrop;


    /**
     * Callback the host activity implements to learn whether the screen now shows a pickup (true)
     * or a drop (false).
     */
    public interface SendIsPickupOrDrop {
        public void sendData(boolean isPickUp);
    }

    /**
     * Passed on to each BookTodayFragment; stays null when the no-argument constructor is used,
     * which is the one the framework calls when it recreates fragments.
     */
    ParentActivityCallBack mParentCallBack;

    public BookingFragment(ParentActivityCallBack iParentCallBack) {
        this.mParentCallBack = iParentCallBack;
    }

    public BookingFragment() {

    }

    /**
     * Cleared while a MonthlyBookingFragment is shown and set again by onCancel and onConfirm;
     * while false, the flip icon and flipCard do nothing.
     */
    private boolean canFlip = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.tabs_booking, container, false);
        // Kept for the alert dialog shown in onConfirm.
        mContext = getActivity();


        ViewPager viewPager = (ViewPager) mRootView.findViewById(R.id.viewpager);

        today = (Button) mRootView.findViewById(R.id.btnToday);
        weekly = (Button) mRootView.findViewById(R.id.btnWeekly);
        // The office card shows first; the airport card stays hidden until the airport button
        // calls flipModeForTrips.
        mRootView.findViewById(R.id.llTripAir).setVisibility(View.GONE);
        mRootView.findViewById(R.id.llTrip).setVisibility(View.VISIBLE);
        cvBooking = (CardView) mRootView.findViewById(R.id.cvBooking);

        swapBackOne = (LinearLayout) mRootView.findViewById(R.id.swapBackOne);
        swapBackTwo = (LinearLayout) mRootView.findViewById(R.id.swapBackTwo);
        swapFrontOne = (LinearLayout) mRootView.findViewById(R.id.swapFrontOne);
        swapFrontTwo = (LinearLayout) mRootView.findViewById(R.id.swapFrontTwo);
        swapBackOneAir = (LinearLayout) mRootView.findViewById(R.id.swapBackOneAir);
        swapBackTwoAir = (LinearLayout) mRootView.findViewById(R.id.swapBackTwoAir);
        swapFrontOneAir = (LinearLayout) mRootView.findViewById(R.id.swapFrontOneAir);
        swapFrontTwoAir = (LinearLayout) mRootView.findViewById(R.id.swapFrontTwoAir);
        btnNodal = (ImageView) mRootView.findViewById(R.id.btnNodal);
        btnAirPort = (ImageView) mRootView.findViewById(R.id.btnAirPort);
        llFrom = (LinearLayout) mRootView.findViewById(R.id.llFrom);
        llTo = (LinearLayout) mRootView.findViewById(R.id.llTo);
        llFromAir = (LinearLayout) mRootView.findViewById(R.id.llFromAir);
        llToAir = (LinearLayout) mRootView.findViewById(R.id.llToAir);


        // Starts in the office service, so the first getAddressByServiceType lookups return the
        // office-service address.
        SessionManager.getInstance().saveService("OFFICE");

        // In pickup the origin is the user's address and in drop it is the office, so the same
        // slot opens a different picker per direction; the address picker gets serviceType
        // "office" here and "airport" from the airport slots.
        llFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPickUp) {
                    Intent i = new Intent(getActivity(), B2CAddressSelectionActivity.class);
                    i.putExtra("fromDashboard", true);
                    i.putExtra("serviceType", "office");
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), OfficeSelectionActivity.class);
                    i.putExtra("fromDashboard", true);
                    startActivity(i);
                }
            }
        });
        // Mirror of llFrom: the destination is the office in pickup and the user's address in
        // drop.
        llTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPickUp) {
                    Intent i = new Intent(getActivity(), OfficeSelectionActivity.class);
                    i.putExtra("fromDashboard", true);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), B2CAddressSelectionActivity.class);
                    i.putExtra("fromDashboard", true);
                    i.putExtra("serviceType", "office");
                    startActivity(i);
                }
            }
        });
        // Airport counterpart of llFrom: the airport picker takes the office picker's place.
        llFromAir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPickUp) {
                    Intent i = new Intent(getActivity(), B2CAddressSelectionActivity.class);
                    i.putExtra("fromDashboard", true);
                    i.putExtra("serviceType", "airport");
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), B2CAirportSelectionActivity.class);
                    i.putExtra("fromDashboard", true);
                    startActivity(i);
                }
            }
        });
        llToAir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPickUp) {
                    Intent i = new Intent(getActivity(), B2CAirportSelectionActivity.class);
                    i.putExtra("fromDashboard", true);
                    startActivity(i);
                } else {
                    Intent i = new Intent(getActivity(), B2CAddressSelectionActivity.class);
                    i.putExtra("fromDashboard", true);
                    i.putExtra("serviceType", "airport");
                    startActivity(i);
                }
            }
        });
        today.setClickable(true);
        weekly.setClickable(true);
        // Nodal mode shows the office card, swaps in NodalServicesFragment and makes today and
        // weekly unclickable.
        btnNodal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().saveService("OFFICE");
                isAirportMode = false;
                flipModeForTrips();
                replaceFragment(new NodalServicesFragment());
                btnNodal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_event_act));
                btnDoorToDoor.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_office_deact));
                btnAirPort.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_airport_deact));
                btnDoorToDoor.setClickable(true);
                btnNodal.setClickable(false);
                today.setClickable(false);
                weekly.setClickable(false);
                // Clears both tab highlights and shows cvBooking.
                selectedTab(-1);
            }
        });
        // btnDoorToDoor is looked up here, after the nodal listener that uses it was created; that
        // listener reads the field only when clicked, by which time it is set.
        btnDoorToDoor = (ImageView) mRootView.findViewById(R.id.btnDoorToDoor);
        btnDoorToDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionManager.getInstance().saveService("OFFICE");
                isAirportMode = false;
                flipModeForTrips();
                btnDoorToDoor.setClickable(false);
                btnNodal.setClickable(true);
                replaceFragment(new BookingMapView());
                btnNodal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_event_deact));
                btnAirPort.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_airport_deact));
                btnDoorToDoor.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_office_act));
                today.setClickable(true);
                weekly.setClickable(true);
                btnAirPort.setClickable(true);
                selectedTab(-1);
                // Pre-toggles isPickUp because flipViewForMode toggles it again, so the net effect
                // is a redraw of the current direction on the office card. Example: true becomes
                // false here, flipViewForMode takes its drop branch, sets it back to true and
                // shows home to office.
                if (isPickUp) {
                    isPickUp = false;
                } else {
                    isPickUp = true;
                }
                flipViewForMode();
            }
        });
        // Door-to-door is the starting mode, so its button starts unclickable like a mode that is
        // already selected.
        btnDoorToDoor.setClickable(false);


        // Airport starts unselected, so its icon starts in the inactive drawable.
        btnAirPort.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_airport_deact));
        btnAirPort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writing "AIRPORT" makes getAddressByServiceType and refreshAddress target the
                // airport service and its card.
                SessionManager.getInstance().saveService("AIRPORT");
                isAirportMode = true;
                flipModeForTrips();
                btnNodal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_event_deact));
                btnDoorToDoor.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_office_deact));
                btnAirPort.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_airport_act));
                btnNodal.setClickable(true);
                btnDoorToDoor.setClickable(true);
                replaceFragment(new BookingMapView());
                today.setClickable(true);
                weekly.setClickable(true);
                // Same pre-toggle as door-to-door: after flipViewForMode the direction is
                // unchanged but the airport card's views and labels are redrawn for it.
                if (isPickUp) {
                    isPickUp = false;
                } else {
                    isPickUp = true;
                }
                flipViewForMode();
                Service airportService = new Service("");
                airportService.setServiceType(Service.ServiceType.AIRPORT);
                selectedTab(-1);
            }
        });

        // The map view is the first child screen.
        replaceFragment(new BookingMapView());

        cvBooking.setVisibility(View.VISIBLE);
        today.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replaceFragment gives BookTodayFragment isPickUp and tripType arguments and
                // calls selectedTab(1) to highlight its tab.
                replaceFragment(new BookTodayFragment(mParentCallBack));
            }
        });

        weekly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replaceFragment doesn't call selectedTab for a weekly fragment, so the booking
                // card stays hidden after this.
                replaceFragment(new WeeklyBookingFragment());
                cvBooking.setVisibility(View.GONE);
            }
        });


        mAddressFrom = (TextView) mRootView.findViewById(R.id.addressFrom);
        mAddressTo = (TextView) mRootView.findViewById(R.id.addressTo);
        mAddressFromAir = (TextView) mRootView.findViewById(R.id.addressFromAir);
        mAddressToAir = (TextView) mRootView.findViewById(R.id.addressToAir);


        // Runs before the first getAddressByServiceType lookup below.
        EmpAddressDBO empAddressDBO = new EmpAddressDBO(getActivity());
        empAddressDBO.generateAddresses("SCB2C", DBHelper.getInstance());

        ImageView imgView = (ImageView) mRootView.findViewById(R.id.imageViewFlip);

        // flipViewForMode must run before onCardClick so BookTodayFragment is told the
        // already-toggled direction.
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canFlip) {
                    flipViewForMode();
                    onCardClick();
                }
            }
        });
        // Pickup puts the home address in "from" and the office in "to", drop the reverse; with no
        // matching row both slots get the placeholder. Each getAddressByServiceType call is a
        // separate database query. Only the office card's views are set here, since the airport
        // card is hidden.
        if (isPickUp) {

            if (getAddressByServiceType() == null) {
                mAddressFrom.setText("Set you address from profile");
            } else {
                mAddressFrom.setText(getAddressByServiceType().addressHome);
            }


            if (getAddressByServiceType() == null) {
                mAddressTo.setText("Set you address from profile");
            } else {
                mAddressTo.setText(getAddressByServiceType().addressOffice);
            }



            swapBackOne.setVisibility(View.GONE);
            swapBackTwo.setVisibility(View.GONE);
            swapFrontOne.setVisibility(View.VISIBLE);
            swapFrontTwo.setVisibility(View.VISIBLE);

            swapFrontOneAir.setVisibility(View.GONE);
            swapFrontTwoAir.setVisibility(View.GONE);
        } else {
            // Drop layout: the office is the origin, so the back views show and the front views
            // hide.
            EmpAddress address = getAddressByServiceType();
            mAddressFrom.setText(address == null ? "Set you address from profile" : address.addressOffice);
            mAddressTo.setText(address == null ? "Set you address from profile" : address.addressHome);
            swapBackOne.setVisibility(View.VISIBLE);
            swapBackTwo.setVisibility(View.VISIBLE);
            swapFrontOne.setVisibility(View.GONE);
            swapFrontTwo.setVisibility(View.GONE);

            swapFrontOneAir.setVisibility(View.GONE);
            swapFrontTwoAir.setVisibility(View.GONE);
        }

        return mRootView;
    }

    /**
     * Toggles isPickUp and redraws the active card: if it was true it becomes false, the back
     * views show and from/to get office/home; otherwise it becomes true, the front views show and
     * from/to get home/office. Example: airport mode with isPickUp false sets it true, shows
     * swapFrontOneAir and swapFrontTwoAir and puts the home address in mAddressFromAir. Either
     * address falls back to the placeholder when no row matches the active service. The new value
     * is then sent to the host activity.
     */
    private void flipViewForMode() {
        EmpAddress address = getAddressByServiceType();
        String addressOffice = address == null ? "Set you address from profile" : address.addressOffice;
        String addressHome = address == null ? "Set you address from profile" : address.addressHome;
        if (isAirportMode) {
            if (isPickUp) {
                isPickUp = false;
                swapBackOneAir.setVisibility(View.VISIBLE);
                swapBackTwoAir.setVisibility(View.VISIBLE);
                swapFrontOneAir.setVisibility(View.GONE);
                swapFrontTwoAir.setVisibility(View.GONE);
                mAddressFromAir.setText(addressOffice);
                mAddressToAir.setText(addressHome);
            } else {
                isPickUp = true;
                swapBackOneAir.setVisibility(View.GONE);
                swapBackTwoAir.setVisibility(View.GONE);
                swapFrontOneAir.setVisibility(View.VISIBLE);
                swapFrontTwoAir.setVisibility(View.VISIBLE);
                mAddressToAir.setText(addressOffice);
                mAddressFromAir.setText(addressHome);
            }
        } else {
            if (isPickUp) {
                isPickUp = false;
                swapBackOne.setVisibility(View.VISIBLE);
                swapBackTwo.setVisibility(View.VISIBLE);
                swapFrontOne.setVisibility(View.GONE);
                swapFrontTwo.setVisibility(View.GONE);
                mAddressFrom.setText(addressOffice);
                mAddressTo.setText(addressHome);
            } else {
                isPickUp = true;
                swapBackOne.setVisibility(View.GONE);
                swapBackTwo.setVisibility(View.GONE);
                swapFrontOne.setVisibility(View.VISIBLE);
                swapFrontTwo.setVisibility(View.VISIBLE);
                mAddressTo.setText(addressOffice);
                mAddressFrom.setText(addressHome);
            }
        }
        sendIsPickupOrDrop.sendData(isPickUp);
    }

    /**
     * Tells the BookTodayFragment found by tag, if one exists, about the new direction, then runs
     * the flip animation; the lookup only finds fragments that replaceFragment registered under
     * that tag.
     */
    public void onCardClick() {
        Fragment bookingFragment = getChildFragmentManager().findFragmentByTag("BookTodayFragment");
        Fragment monthlyFragment = getChildFragmentManager().findFragmentByTag("MonthlyBookingFragment");

        if (bookingFragment != null) {
            BookTodayFragment btf = (BookTodayFragment) bookingFragment;
            btf.tripTypeChange(isPickUp);
        }

        if (monthlyFragment != null) {
            MonthlyBookingFragment mbf = (MonthlyBookingFragment) monthlyFragment;
        }
        flipCard();
    }

    /**
     * Shows exactly one of the two trip cards according to isAirportMode.
     */
    private void flipModeForTrips() {
        if (isAirportMode) {
            mRootView.findViewById(R.id.llTrip).setVisibility(View.GONE);
            mRootView.findViewById(R.id.llTripAir).setVisibility(View.VISIBLE);
        } else {
            mRootView.findViewById(R.id.llTripAir).setVisibility(View.GONE);
            mRootView.findViewById(R.id.llTrip).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animates frameTrip with a FlipAnimation built from the views looked up below, reversed when
     * the one held in llTrip is GONE; returns without animating while canFlip is false.
     */
    private void flipCard() {
        if (!canFlip) {
            return;
        }
        View frameTrip = mRootView.findViewById(R.id.frameTrip);
        View llTrip = mRootView.findViewById(R.id.llTripAir);
        View llTripAir = mRootView.findViewById(R.id.llTripAir);

        if (isAirportMode) {
            FlipAnimation flipAnimation = new FlipAnimation(llTrip, llTripAir);

            if (llTrip.getVisibility() == View.GONE) {
                flipAnimation.reverse();
            }
            frameTrip.startAnimation(flipAnimation);
        } else {
            FlipAnimation flipAnimation = new FlipAnimation(llTrip, llTripAir);

            if (llTrip.getVisibility() == View.GONE) {
                flipAnimation.reverse();
            }
            frameTrip.startAnimation(flipAnimation);
        }


    }

    /**
     * Swaps a child fragment into navigateFragment and registers it under a tag so onCardClick can
     * find it. Every call first sets today and weekly text to white. A BookingMapView replacing an
     * existing one takes an early-return path: the old instance is removed and the new one gets no
     * arguments and no custom animations. All other fragments get a shared bundle, then enter/exit
     * animations and a replace committed asynchronously.
     */
    private void replaceFragment(Fragment fragment) {
        today.setTextColor(getResources().getColor(R.color.white));
        weekly.setTextColor(getResources().getColor(R.color.white));
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

        if (fragment instanceof BookingMapView) {
            Fragment fr = getChildFragmentManager().findFragmentByTag("BookingMapView");
            if (fr != null) {
                transaction.remove(fr);
                transaction.add(fragment, "BookingMapView");
                transaction.replace(R.id.navigateFragment, fragment);
                transaction.commit();
                return;
            } else {
                transaction.add(fragment, "BookingMapView");
            }
        }

        // This bundle is replaced by the shared bundle below, which carries the same isPickUp plus
        // tripType.
        if (fragment instanceof BookTodayFragment) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isPickUp", isPickUp);
            fragment.setArguments(bundle);
            transaction.add(fragment, "BookTodayFragment");
            selectedTab(1);
        }
        boolean isMonthly = false;
        // The monthly screen disables card flipping until onCancel or onConfirm and highlights the
        // second tab indicator.
        if (fragment instanceof MonthlyBookingFragment) {
            isMonthly = true;
            transaction.add(fragment, "MonthlyBookingFragment");
            selectedTab(3);
            canFlip = false;
        }

        // Overwrites any earlier arguments: with isPickUp false the bundle holds isPickUp=false
        // and tripType "drop".
        Bundle bundle = new Bundle();
        bundle.putBoolean("isPickUp", isPickUp);
        bundle.putString("tripType", isPickUp ? "pickup" : "drop");
        fragment.setArguments(bundle);

        transaction.setCustomAnimations(R.anim.enter, R.anim.exit);
        transaction.replace(R.id.navigateFragment, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();

        if (isMonthly) {
            MonthlyBookingFragment mbf = (MonthlyBookingFragment) fragment;
            canFlip = false;
        }

    }

    /**
     * Returns to the map view and restores the mode buttons for the service stored in
     * SessionManager: for "AIRPORT" the airport button is shown active and made unclickable,
     * otherwise door-to-door is. The same service is then saved again, flipping is re-enabled and
     * the tab highlights are cleared.
     */
    @Override
    public void onCancel() {
        canFlip = true;
        if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
            cvBooking.setVisibility(View.VISIBLE);
            btnAirPort.setClickable(false);
            btnAirPort.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_airport_act));
            btnNodal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_event_deact));
            btnDoorToDoor.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_office_deact));
            btnNodal.setClickable(true);
            btnDoorToDoor.setClickable(true);
            replaceFragment(new BookingMapView());
            SessionManager.getInstance().saveService("AIRPORT");

        } else {
            cvBooking.setVisibility(View.VISIBLE);
            btnDoorToDoor.setClickable(false);
            btnDoorToDoor.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_office_act));
            btnNodal.setBackgroundDrawable(getActivity().getResources().getDrawable(R.mipmap.ic_event_deact));
            btnNodal.setClickable(true);
            btnAirPort.setClickable(true);
            replaceFragment(new BookingMapView());
            SessionManager.getInstance().saveService("OFFICE");
        }
        selectedTab(-1);
    }


    /**
     * Returns to the map view, shows a confirmation message through AlertDialogManager, clears the
     * tab highlights and re-enables flipping.
     */
    @Override
    public void onConfirm() {
        replaceFragment(new BookingMapView());
        AlertDialogManager.showAlertDialogWithOk(mContext, "", "Thank you. Your booking has been confirmed");
        selectedTab(-1);
        canFlip = true;
    }


    /**
     * Shows cvBooking and resets both indicators to one colour, then gives viewGrey1 a highlight
     * colour for position 1 or viewGrey3 for position 3; -1 or any other value leaves both reset.
     */
    private void selectedTab(int position) {
        cvBooking.setVisibility(View.VISIBLE);
        View viewGrey1 = mRootView.findViewById(R.id.viewGrey1);
        View viewGrey2 = mRootView.findViewById(R.id.viewGrey3);
        viewGrey1.setBackgroundColor(Color.parseColor("#636363"));
        viewGrey2.setBackgroundColor(Color.parseColor("#636363"));

        if (position == -1) {
            return;
        }

        if (position == 1) {
            viewGrey1.setBackgroundColor(Color.parseColor("#F8A442"));
        }
        if (position == 3) {
            viewGrey2.setBackgroundColor(Color.parseColor("#F8A442"));
        }

    }

    /**
     * Shows a full-screen translucent dialog that back presses and outside taps can't dismiss; an
     * empty or null message shows nothing. The No button is hidden and the Yes button serves as
     * OK.
     */
    public void showAlertDialogWithOk(Context context, String title,
                                      String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_b2c_dialog);
        dialog.setCancelable(false);
        TextView tvDescription = (TextView) dialog.findViewById(R.id.messageView);
        tvDescription.setText(message);
        Button btnOk = (Button) dialog.findViewById(R.id.buttonNo);
        btnOk.setVisibility(View.GONE);
        btnOk = (Button) dialog.findViewById(R.id.buttonYes);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replaceFragment reaches selectedTab(3), which shows cvBooking, so hiding it must
                // come afterwards. The bundle set here replaces the one replaceFragment set,
                // leaving the monthly fragment with tripType "drop" and no isPickUp key.
                MonthlyBookingFragment fragment = new MonthlyBookingFragment();
                replaceFragment(fragment);
                Bundle b = new Bundle();
                b.putString("tripType", "drop");
                fragment.setArguments(b);
                cvBooking.setVisibility(View.GONE);
                dialog.dismiss();

            }
        });


        dialog.show();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If the host activity doesn't implement SendIsPickupOrDrop, the ClassCastException is
        // swallowed and sendIsPickupOrDrop stays null.
        try {
            sendIsPickupOrDrop = (SendIsPickupOrDrop) getActivity();
        } catch (Exception e) {
        }
    }


    /**
     * Queries the service-address table for rows whose serviceType equals the active service and
     * returns the first, or null when none match. Each call runs a new query. The string
     * concatenation turns a null service name into the text "null".
     */
    private EmpAddress getAddressByServiceType() {

        EmpServiceAddressDBO empServiceAddressDBO = new EmpServiceAddressDBO(SCApplication.getContext());
        ArrayList<LookUpOrUpdateVO> whereItems = new ArrayList<LookUpOrUpdateVO>();
        whereItems.add(new LookUpOrUpdateVO(false, "serviceType", "=", "" + SessionManager.getInstance().getActiveService(), false, 2));

        ArrayList<EmpAddress> addressArrayList = empServiceAddressDBO.Fetch(whereItems, DBHelper.getInstance());

        if (addressArrayList.size() > 0) {
            return addressArrayList.get(0);
        }
        return null;
    }


    /**
     * Re-reads the address for the active service and fills the card that service uses: the Air
     * labels for "AIRPORT", the plain labels otherwise. Pickup puts home in "from" and office in
     * "to", drop the reverse; in pickup a missing row shows the placeholder instead.
     */
    public void refreshAddress() {
        if (isPickUp) {


            if (getAddressByServiceType() == null) {
                if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
                    mAddressToAir.setText("Set you address from profile");
                } else {
                    mAddressTo.setText("Set you address from profile");
                }
            } else {
                if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
                    mAddressToAir.setText(getAddressByServiceType().addressOffice);
                } else {
                    mAddressTo.setText(getAddressByServiceType().addressOffice);
                }

            }


            if (getAddressByServiceType() == null) {
                if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
                    mAddressFromAir.setText("Set you address from profile");
                } else {
                    mAddressFrom.setText("Set you address from profile");
                }
            } else {
                if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
                    mAddressFromAir.setText(getAddressByServiceType().addressHome);
                } else {
                    mAddressFrom.setText(getAddressByServiceType().addressHome);
                }
            }
        } else {

            if (SessionManager.getInstance().getActiveService().equals("AIRPORT")) {
                mAddressToAir.setText(getAddressByServiceType().addressHome);
                mAddressFromAir.setText(getAddressByServiceType().addressOffice);
            } else {
                mAddressTo.setText(getAddressByServiceType().addressHome);
                mAddressFrom.setText(getAddressByServiceType().addressOffice);
            }

        }


    }


}
