/*
 * Receives the country calling codes from SmsRequest.getPhoneCode as a list.
 */
package obnerel.core.listener;

import obnerel.core.beans.PhoneCode;

import java.util.ArrayList;

public interface CountryNumListener {
    void getNumData(ArrayList<PhoneCode> codes);
}
