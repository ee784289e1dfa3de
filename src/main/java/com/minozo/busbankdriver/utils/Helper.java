/*
 * Static helpers for a driver app: text formatting and masking, form validators, phone-number
 * parsing through libphonenumber, great-circle distances, polyline decoding, request counting,
 * rating stars and map, image and vibration utilities. No mutable state is shared; configuration
 * is read from Constants and Application on each call. Several helpers build on each other: the
 * validators use isStringEmpty, calculateNewRequestCount uses offerIncludeRequest, findNationality
 * reloads the list through getCountryCodes, setImage resolves names through imagePath, and both
 * prepare methods use propertiesInclude.
 */
package com.minozo.busbankdriver.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.model.LatLng;
import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.BrandModel;
import com.minozo.busbankdriver.model.CarProperty;
import com.minozo.busbankdriver.model.CountryCode;
import com.minozo.busbankdriver.model.Language;
import com.minozo.busbankdriver.model.Offer;
import com.minozo.busbankdriver.model.Vehicle;
import com.minozo.busbankdriver.model.ZuppyRequest;
import com.minozo.busbankdriver.ui.widget.ToggleButton;

import io.michaelrocks.libphonenumber.android.NumberParseException;
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static methods and one constant, so it is never instantiated or configured before
 * use.
 */
public class Helper
{
    /**
     * Log tag, used by the exception handler in shortAddress.
     */
    private static final String TAG = "Helper";

    /**
     * Expects non-null input. An empty string is returned unchanged.
     */
    public static String toTitleCase(String input)
    {
        if(input.length() == 0)
            return input;

        // Lowercasing first means only the first character and characters after a space end up
        // capitalised, e.g. "hELLO wORLD" becomes "Hello World"; tabs and hyphens do not start a
        // new word.
        input = input.toLowerCase();
        StringBuilder sb = new StringBuilder();
        sb.append(Character.toUpperCase(input.charAt(0)));

        for(int i = 1; i < input.length(); i++) {
            char c = input.charAt(i);
            char previousChar = input.charAt(i - 1);
            if(previousChar == ' ') {  //Uppercase the first letter in the next word
                char uc = Character.toUpperCase(c);
                sb.append(uc);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Uses a Calendar in the default time zone, so a negative count moves backwards and hour or
     * day boundaries roll over, e.g. 23:50 plus 15 gives 00:05 of the next day.
     */
    public static Date addMinutes(Date date, int minutes)
    {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, minutes);
        return cal.getTime();
    }

    /**
     * The total counts requests with status 0 that no offer refers to, plus offers with status 2.
     * For example, three status-0 requests with one already offered, plus one status-2 offer,
     * gives 2 + 1 = 3. Either list may be null.
     */
    public static int calculateNewRequestCount(List<Offer> offers, List<ZuppyRequest> requests)
    {
        int result = 0;

        if(requests != null) {
            for(ZuppyRequest request : requests) {
                if(request.getStatus().equals(0) && !offerIncludeRequest(offers, request.getId()))
                    result++;
            }
        }

        if(offers != null)
            for(Offer offer : offers)
                if(offer.getStatus() == 2)
                    result ++;

        return result;
    }

    /**
     * Gives the percentage of the start–end span that has elapsed, e.g. start 1000, end 2000, now
     * 1500 gives 50. The value is capped at 100 but not floored, so a time before start gives a
     * negative result. When end equals start, the ArithmeticException is caught and 0 is returned.
     */
    public static int calculateProgressBarValue(long start, long end)
    {
        try {
            long now = new Date().getTime();
            long value = (now - start) * 100 / (end - start);
            if(value > 100)
                value = 100;
            return (int)value;
        }
        catch (Exception ex) { return 0; }
    }

    /**
     * Maps the Maps LatLng to the app's model type; null maps to null.
     */
    public static com.minozo.busbankdriver.model.LatLng convertLatLng(LatLng latlon)
    {
        if(latlon != null)
            return new com.minozo.busbankdriver.model.LatLng(latlon.latitude, latlon.longitude);
        else
            return null;
    }

    /**
     * The reverse mapping, again passing null through.
     */
    public static LatLng convertLatLng(com.minozo.busbankdriver.model.LatLng latlon)
    {
        if(latlon != null)
            return new LatLng(latlon.getLat(), latlon.getLng());
        else
            return null;
    }

    /**
     * Joins the two parts and strips spaces, parentheses, hyphens and plus signs, e.g. "+90 (532)"
     * and "123-45-67" become "905321234567".
     */
    public static String convertPhone(String areaCode, String phoneCode)
    {
        return (areaCode + phoneCode).trim()
                .replaceAll(" ", "")
                .replaceAll("\\(", "")
                .replaceAll("\\-", "")
                .replaceAll("\\)", "")
                .replaceAll("\\+", "");
    }

    /**
     * Treats the int as hundredths of a unit, so 1250 is formatted from 12.5 using the shared
     * two-digit format.
     */
    public static String currencyConverter(int currency)
    {
        return String.format("%s", Constants.decimalFormatTwoDigits.format(currency * 0.01F));
    }

    /**
     * Formats with the shared Constants pattern.
     */
    public static String dateConverter(Date date)
    {
        return Constants.dateTimeFormat.format(date);
    }

    /**
     * Decodes the encoded-polyline character scheme. A null path gives an empty list, and
     * truncated input stops at the points decoded before the out-of-range read.
     */
    public static List<LatLng> decodePolyline(String path)
    {
        List<LatLng> paths = new ArrayList<>();

        if(path == null)
            return paths;

        try {
            int len = path.length();
            int index = 0;

            while (index < len) {
                int result = 0;
                int shift = 0;
                int b;
                do {
                    // Each character minus 63 holds a 5-bit chunk, low bits first. The 0x20 bit
                    // means another chunk follows, e.g. 'A' gives 2 with no continuation.
                    b = path.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit carries the sign: result 2 becomes 1, and result 1 ('@') becomes
                // ~0 = -1.
                int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

                shift = 0;
                result = 0;
                do {
                    b = path.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

                // Each decoded pair is used as the point itself, not added to the previous one
                LatLng position = new LatLng(((double) dlat / 1E6), ((double) dlng / 1E6));
                paths.add(position);
            }
        } catch (Exception ex) { return paths; }

        return paths;
    }

    /**
     * Both points must be non-null, since their fields are read directly.
     */
    public static String distance(LatLng originLatLng, LatLng destinationLatLng)
    {
        return distance(originLatLng.latitude, originLatLng.longitude, destinationLatLng.latitude, destinationLatLng.longitude);
    }

    public static int distanceMeterValue(LatLng originLatLng, LatLng destinationLatLng)
    {
        return distanceMeterValue(originLatLng.latitude, originLatLng.longitude, destinationLatLng.latitude, destinationLatLng.longitude);
    }

    /**
     * (1 − cos Δ)/2 equals sin²(Δ/2), so this is the haversine distance on a 6371 km sphere. The
     * km value becomes metres, is rounded up to 0.1 m, then rounded to a whole metre and returned
     * as a string. One degree of latitude on a meridian gives about "111195".
     */
    public static String distance(Double lat1, Double lon1, Double lat2, Double lon2){
        int Radius = 6371;// radius of earth in Km

        double cosDeltaLat = Math.cos((lat2-lat1) * (Math.PI/180));
        double cosLatProduct = Math.cos(lat1 * (Math.PI/180)) * Math.cos(lat2 * (Math.PI/180));
        double oneMinusCosDeltaLon = (1 - Math.cos((lon2-lon1) * (Math.PI/180)));

        double km = 2 * Radius * Math.asin(Math.sqrt((1 - cosDeltaLat)/2 + (cosLatProduct * (oneMinusCosDeltaLon))/2));
        BigDecimal bdRes = new BigDecimal(km).multiply(new BigDecimal(1000));
        bdRes = bdRes.setScale(1, RoundingMode.CEILING);
        return String.valueOf(Double.valueOf(Math.round(bdRes.doubleValue())).intValue());
    }

    /**
     * Same distance as distance(), but any exception, such as a null argument being unboxed,
     * yields "".
     */
    public static String distanceText(Double lat1, Double lon1, Double lat2, Double lon2)
    {
        try {
            int Radius = 6371;// radius of earth in Km

            double cosDeltaLat = Math.cos((lat2 - lat1) * (Math.PI / 180));
            double cosLatProduct = Math.cos(lat1 * (Math.PI / 180)) * Math.cos(lat2 * (Math.PI / 180));
            double oneMinusCosDeltaLon = (1 - Math.cos((lon2 - lon1) * (Math.PI / 180)));

            double km = 2 * Radius * Math.asin(Math.sqrt((1 - cosDeltaLat) / 2 + (cosLatProduct * (oneMinusCosDeltaLon)) / 2));
            BigDecimal bdRes = new BigDecimal(km).multiply(new BigDecimal(1000));
            bdRes = bdRes.setScale(1, RoundingMode.CEILING);
            int distanceValue = Double.valueOf(Math.round(bdRes.doubleValue())).intValue();

            // Below 1000 m the metres are shown, e.g. "850 m". Above that the integer division
            // truncates before formatting, so 1999 m is shown from 1 followed by " KM".
            if (distanceValue < 1000)
                return distanceValue + " m";
            else {
                int distanceValueKM = distanceValue / 1000;
                return Constants.decimalFormatRoute.format(distanceValueKM) + " KM";
            }
        }
        catch (Exception ex) {
            return "";
        }
    }

    /**
     * Same computation as distance(), returned as a whole number of metres for numeric
     * comparisons.
     */
    private static int distanceMeterValue(Double lat1, Double lon1, Double lat2, Double lon2)
    {
        int Radius = 6371;// radius of earth in Km

        double cosDeltaLat = Math.cos((lat2-lat1) * (Math.PI/180));
        double cosLatProduct = Math.cos(lat1 * (Math.PI/180)) * Math.cos(lat2 * (Math.PI/180));
        double oneMinusCosDeltaLon = (1 - Math.cos((lon2-lon1) * (Math.PI/180)));

        double km = 2 * Radius * Math.asin(Math.sqrt((1 - cosDeltaLat)/2 + (cosLatProduct * (oneMinusCosDeltaLon))/2));
        BigDecimal bdRes = new BigDecimal(km).multiply(new BigDecimal(1000));
        bdRes = bdRes.setScale(1, RoundingMode.CEILING);
        return Double.valueOf(Math.round(bdRes.doubleValue())).intValue();
    }

    public static int dpToPx(Context context, int dp)
    {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 10 dp
        // at density 2.625 is 26.25 + 0.5, giving 26.
        float density = context.getResources().getDisplayMetrics().density;
        return (int)((float)dp * density + 0.5f);
    }

    /**
     * Masks every letter after the first in each word, e.g. "John-Doe Smith" becomes "J*** D**
     * S****". Punctuation and whitespace runs split words and are replaced by single spaces. A
     * null name gives "", and a leading separator yields an empty first token, so the result
     * starts with a space.
     */
    public static String filterName(String name)
    {
        List<String> names = new ArrayList<>();
        if(name != null) {
            String[] splittedName = name.split("[\\p{Punct}\\s]+");

            for (String word : splittedName) {
                StringBuilder sb = new StringBuilder(word);
                for (int i = 1; i < sb.length(); ++i)
                    sb.setCharAt(i, '*');

                names.add(sb.toString());
            }
        } //if
        return TextUtils.join(" ", names);
    }

    /**
     * Matches the code case-insensitively and returns null when the list could not be loaded, when
     * no entry matches, or when code is null. The asset file is read and parsed again on every
     * call.
     */
    public static CountryCode findNationality(Context context, String code)
    {
        // Find country model by its code
        List<CountryCode> countries = getCountryCodes(context);
        if(countries != null)
            for(CountryCode countryCode : countries)
                if(countryCode.getCode().equalsIgnoreCase(code))
                    return countryCode;

        return null;
    }

    /**
     * The first entry whose brand and model both match exactly (case-sensitive) is returned,
     * otherwise null. The list must be non-null.
     */
    public static BrandModel getBrandModel(List<BrandModel> models, String brand, String model)
    {
        for(BrandModel brandModel : models)
            if(brandModel.getBrand().equals(brand) && brandModel.getModel().equals(model))
                return brandModel;

        return null;
    }

    public static int getCountryCode(Context context, String phoneNumber)
    {
        // A leading "+" is added because the number is parsed with an empty default region, which
        // requires the international form.
        if (!phoneNumber.startsWith("+"))
            phoneNumber = "+" + phoneNumber;

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        try {
            // Returns the calling code, e.g. "905321234567" gives 90. Any parse failure falls back
            // to Constants.DEFAULT_COUNTRY_CODE. A new PhoneNumberUtil is created on each call.
            return phoneUtil.parse(phoneNumber, "").getCountryCode();
        }
        catch (NumberParseException e) { return Constants.DEFAULT_COUNTRY_CODE; }
    }

    /**
     * Parses the bundled JSON array with Jackson. Callers must handle null, which is returned on a
     * missing asset or a parse error, since Jackson's exceptions are IOExceptions.
     */
    public static List<CountryCode> getCountryCodes(Context context)
    {
        try {
            AssetManager am = context.getAssets();
            InputStream is = am.open("country-list.json");

            ObjectMapper oMapper = new ObjectMapper();
            List<CountryCode> countryCodes = oMapper.readValue(is, new TypeReference<ArrayList<CountryCode>>(){});

            // Mark whether the user's language is Turkish on each entry, then sort by code
            boolean isTurkish = Application.getUserLanguage(context).equalsIgnoreCase(context.getString(R.string.lang_turkish));
            // Each entry is flagged with whether the user language equals the Turkish string
            // resource, then the list is sorted by code ignoring case, which findNationality's
            // linear scan does not depend on.
            for(CountryCode countryCode : countryCodes) countryCode.setLanguage(isTurkish);
            Collections.sort(countryCodes, (first, second) -> first.getCode().compareToIgnoreCase(second.getCode()));
            return countryCodes;
        }
        catch (IOException e) { return null; }
    }

    /**
     * Returns the national part after the calling code, e.g. "905321234567" becomes
     * "+905321234567". Code 90 has 2 digits, so substring(3) skips the "+" and those digits,
     * giving "5321234567".
     */
    public static String getPhoneNumber(Context context, String fullPhoneNumber)
    {
        if (!fullPhoneNumber.startsWith("+"))
            fullPhoneNumber = "+" + fullPhoneNumber;

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        try {
            return fullPhoneNumber.substring(String.valueOf(phoneUtil.parse(fullPhoneNumber, "").getCountryCode()).length() + 1);
        }
        catch (NumberParseException e) {
            // On a parse failure a two-digit calling code is assumed, so the first three
            // characters including the "+" are dropped.
            return fullPhoneNumber.substring(3);
        }
    }

    /**
     * The first selected button wins. -1 means none is selected.
     */
    public static int getSelectedTypeId(ToggleButton[] toggleButtons)
    {
        for(ToggleButton toggleButton : toggleButtons)
            if(toggleButton.isSelected())
                return toggleButton.getTypeId();
        return -1;
    }

    /**
     * Only checks that an app can handle the navigator's intent. The 0,0 target just makes the
     * Google URI resolvable, and the intent is never started here.
     */
    public static boolean haveMapApp(Context context, Constants.Navigator navigator)
    {
        Intent intent = null;

        switch (navigator) {
            // The package is pinned so that only Google Maps, not any app handling this scheme,
            // counts as installed.
            case GOOGLE:  intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=0,0"))
                    .setPackage("com.google.android.apps.maps"); break;
            case YANDEX:  intent = new Intent(Intent.ACTION_VIEW, Uri.parse("yandexmaps://")); break;
        }

        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    public static String imagePath(Context context, String imageName)
    {
        // Plain concatenation, so the configured base path must already end with any separator the
        // name needs.
        return Application.getImagePath(context) + imageName;
    }

    /**
     * True when no send time is stored or when at least the interval has passed. The difference is
     * in milliseconds, so the interval constant is compared as milliseconds.
     */
    public static boolean isAvailableSendTrip(Context context)
    {
        Long lastSendTripTime = Application.getSendTripLocationTime(context);

        if(lastSendTripTime != null)
            return System.currentTimeMillis() - lastSendTripTime >= Constants.UPDATE_VEHICLE_TRIP_SAVE_TO_WS_INTERVAL;
        else
            return true;
    }

    public static boolean isForeground()
    {
        LifecycleOwner processLifecycleOwner = ProcessLifecycleOwner.get();
        Lifecycle.State state = processLifecycleOwner.getLifecycle().getCurrentState();
        // STARTED or RESUMED at process level means at least one activity of the app is started.
        return state.isAtLeast(Lifecycle.State.STARTED);
    }

    public static boolean isStringEmpty(String string)
    {
        // Whitespace-only strings count as empty.
        return (string == null || string.trim().equals(""));
    }

    public static boolean isValidConfirmCode(String confirmCode)
    {
        // Any five characters pass, letters included, with surrounding spaces counted in the
        // length.
        return !isStringEmpty(confirmCode) && confirmCode.length() == 5;
    }

    public static boolean isValidEmail(String email)
    {
        // Accepts a local part of the listed characters and either a bracketed dotted quad of 1–3
        // digit groups or dot-separated labels ending in a TLD of at least two letters.
        String EMAIL_PATTERN = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        return !isStringEmpty(email) && email.matches(EMAIL_PATTERN);
    }

    public static boolean isValidIban(String iban)
    {
        // Requires non-null input. Spaces are removed and every lowercase "tr" is uppercased, then
        // exactly "TR" plus 24 characters (26 in all) must remain, the first 7 after "TR" being
        // digits.
        iban = iban.replace(" ", "").replace("tr", "TR");
        String IBAN_PATTERN = "^TR\\d{7}[0-9A-Z]{17}$";
        return !isStringEmpty(iban) && iban.matches(IBAN_PATTERN);
    }

    public static boolean isValidIdentity(String identity)
    {
        if (isStringEmpty(identity)) return false;

        // Requires 11 digits with a non-zero first digit, so letters or other lengths are rejected
        // before the checksum.
        String NUMBER_PATTERN = "^([1-9]{1}[0-9]{10})$";
        if (!identity.matches(NUMBER_PATTERN)) return false;

        char[] identityChar = identity.toCharArray();
        int[] identityInt = new int[11];
        for (int i = 0; i < 11; i++)
            identityInt[i] = (int) (identityChar[i] - '0');

        if (identityInt[0] == 0)
            return false;
        else if (identityInt[10] % 2 == 1)
            return false;
        else if (((identityInt[0] + identityInt[2] + identityInt[4] + identityInt[6] + identityInt[8]) * 7 - (identityInt[1] + identityInt[3] + identityInt[5] + identityInt[7])) % 10 != identityInt[9])
            return false;
        else if ((identityInt[0] + identityInt[1] + identityInt[2] + identityInt[3] + identityInt[4] + identityInt[5] + identityInt[6] + identityInt[7] + identityInt[8] + identityInt[9]) % 10 != identityInt[10])
            return false;
        else
            return true;
    }

    public static boolean isValidName(String name)
    {
        // Allows letters of any script, spaces and dots only, so digits and hyphens fail.
        String NAME_PATTERN = "^[\\p{L} .]+$";
        return !isStringEmpty(name) && name.matches(NAME_PATTERN);
    }

    public static boolean isValidPhone(String phone)
    {
        // Numbers starting with "90" must be exactly 12 characters, e.g. "905321234567", and must
        // not start with "900". Any other number only needs to pass the platform's global-number
        // check.
        if (!PhoneNumberUtils.isGlobalPhoneNumber(phone))
            return false;

        if (phone.startsWith("90"))
            return !phone.startsWith("900") && phone.length() == 12;
        else
            return true;
    }

    /**
     * Linear scan that stops at the first offer whose request id matches. A null list means not
     * included.
     */
    private static boolean offerIncludeRequest(List<Offer> offers, long requestId)
    {
        boolean result = false;

        if(offers != null) {
            for(Offer offer : offers) {
                if(offer.getRequest().getId().equals(requestId)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public static String pdfPath(Context context, String pdfName)
    {
        // Appends "?r=" with the current milliseconds, so every call yields a distinct URL for the
        // same file.
        return String.format("%s%s?r=%s", Application.getPdfPath(context), pdfName, System.currentTimeMillis());
    }

    /**
     * The layout must contain textViewPoint and the five star views. Null or 0 hides the whole
     * block. Otherwise star i is filled when point ≥ i, e.g. 3 fills stars 1–3 and leaves 4–5
     * empty.
     */
    public static void point(Context context, Integer point, LinearLayout linearLayoutPoint)
    {
        TextView textViewPoint = linearLayoutPoint.findViewById(R.id.textViewPoint);
        ImageView[] point_star = new ImageView[] { linearLayoutPoint.findViewById(R.id.imageViewStar1), linearLayoutPoint.findViewById(R.id.imageViewStar2), linearLayoutPoint.findViewById(R.id.imageViewStar3), linearLayoutPoint.findViewById(R.id.imageViewStar4), linearLayoutPoint.findViewById(R.id.imageViewStar5) };

        if(point == null || point == 0)
            linearLayoutPoint.setVisibility(View.GONE);
        else {
            linearLayoutPoint.setVisibility(View.VISIBLE);

            for (int i = 1; i <= 5; i++)
                point_star[i-1].setImageDrawable(context.getDrawable(point >= i ? R.drawable.star : R.drawable.star_empty));
            textViewPoint.setText(Constants.decimalFormatOneDigit.format(point));
        }
    }

    /**
     * Same layout contract as point(), but only an exact 0.0 hides it, and fractions round down in
     * stars: 3.7 fills three stars while the text still shows the one-decimal value.
     */
    public static void pointMed(Context context, double point, LinearLayout linearLayoutPoint)
    {
        TextView textViewPoint = linearLayoutPoint.findViewById(R.id.textViewPoint);
        ImageView[] point_star = new ImageView[] { linearLayoutPoint.findViewById(R.id.imageViewStar1), linearLayoutPoint.findViewById(R.id.imageViewStar2), linearLayoutPoint.findViewById(R.id.imageViewStar3), linearLayoutPoint.findViewById(R.id.imageViewStar4), linearLayoutPoint.findViewById(R.id.imageViewStar5) };

        if(point == 0)
            linearLayoutPoint.setVisibility(View.GONE);
        else {
            linearLayoutPoint.setVisibility(View.VISIBLE);

            for (int i = 1; i <= 5; i++)
                point_star[i - 1].setImageDrawable(context.getDrawable(point >= i ? R.drawable.star_med_1 : R.drawable.star_med_0));
            textViewPoint.setText(Constants.decimalFormatOneDigit.format(point));
        }
    }

    /**
     * Sets checked on each language returned by Application according to whether its id is in
     * languageIds, then copies them into a new list. languageIds must be non-null whenever
     * languages exist.
     */
    public static List<Language> prepareLanguages(Context context, Long[] languageIds)
    {
        List<Language> allLanguages = Application.getLanguages(context);
        List<Language> allProperties1 = new ArrayList<>();
        if(allLanguages != null)
            for(Language language : allLanguages) {
                language.checked = propertiesInclude(languageIds, language.id);
                allProperties1.add(language);
            }

        return allProperties1;
    }

    /**
     * Same as prepareLanguages for car properties. The ids array must be non-null and contain no
     * null elements.
     */
    public static List<CarProperty> prepareProperties(Context context, Long[] carPropertyIds)
    {
        List<CarProperty> allProperties = Application.getCarProperties(context);
        List<CarProperty> allProperties1 = new ArrayList<>();
        if(allProperties != null)
            for(CarProperty property : allProperties) {
                property.setChecked(propertiesInclude(carPropertyIds, property.getId()));
                allProperties1.add(property);
            }

        return allProperties1;
    }

    private static boolean propertiesInclude(Long[] properties, long propertyId)
    {
        // Each Long is unboxed to compare with the primitive id.
        for(long property : properties)
            if(property == propertyId)
                return true;
        return false;
    }

    public static String remainingTime(Context context, long currentTime, long expireTime)
    {
        // toMinutes truncates, so under one minute left counts as 0 and reports time out. The
        // larger units also truncate: 90 minutes gives 1 hour and 1500 minutes gives 1 day.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(expireTime - currentTime);
        if(minutes <= 0)
            return context.getString(R.string.time_out);
        else if(minutes < 60)
            return minutes + " " + context.getString(R.string.min);
        else if(minutes < 1440)
            return minutes / 60 + " " + context.getString(R.string.hour);
        else
            return minutes / 1440 + " " + context.getString(R.string.day);
    }

    public static void setImage(Context context, ImageView imageView, String imageName)
    {
        // Check if url http* string
        String imagePath = (!imageName.startsWith("http")) ? imagePath(context, imageName) : imageName;

        // Set image
        Glide.with(context).setDefaultRequestOptions(new RequestOptions()
                .error(R.drawable.dotted)).load(imagePath)
                .into(imageView);
    }

    /**
     * Keeps only the last two comma-separated parts, turns "Turkey" into "Türkiye" and removes
     * every digit. For example, "A 5, 34000 B, Turkey" becomes "B, Türkiye". With fewer than two
     * parts the index is out of range, which is logged, and the address is returned unchanged.
     */
    public static String shortAddress(String address)
    {
        String newAddress = address;

        if(!Helper.isStringEmpty(address)) {
            List<String> shortAdd = new ArrayList<>();
            try {
                String[] splittedAddress = address.split(",");
                shortAdd.add(splittedAddress[splittedAddress.length - 2].trim());
                shortAdd.add(splittedAddress[splittedAddress.length - 1].trim());
                newAddress = TextUtils.join(", ", shortAdd).replaceAll("Turkey", "Türkiye").replaceAll("[0-9]", "").trim();
            }
            catch (Exception ex) { Logger.d(TAG, ex); }
        }

        return newAddress;
    }

    /**
     * Duration is in milliseconds. API 26 and later uses a one-shot effect at default amplitude,
     * and earlier versions use the older long-based call.
     */
    public static void vibrate(Context context, int duration)
    {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(VibrationEffect.createOneShot(duration, VibrationEffect.DEFAULT_AMPLITUDE));
        else
            ((Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(duration);
    }

    /**
     * The minibus, midibus and bus types have their own marker, and any other type gets the van
     * marker.
     */
    public static int getVehicleIconId(int vehicleType) {
        // Switch labels must be compile-time constants, so the Vehicle type ids have to stay
        // constant ints.
        switch (vehicleType) {
            case Vehicle.MINIBUS_TYPE_ID:
                return R.drawable.marker_minibus;
            case Vehicle.MIDIBUS_TYPE_ID:
                return R.drawable.marker_midibus;
            case Vehicle.BUS_TYPE_ID:
                return R.drawable.marker_otobus;
            default:
                return R.drawable.marker_van;
        }
    }
}
