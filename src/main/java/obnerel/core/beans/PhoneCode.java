/*
 * Gson fills an array of these from the country-code reply.
 */
package obnerel.core.beans;

/**
 * A country calling code, such as "+86", and its country's name.
 */
public class PhoneCode {
    public String code;
    public String name;
}
