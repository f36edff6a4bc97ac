/*
 * Builds IDs from a caller prefix, the current year and month, and a zero-padded random suffix,
 * using one shared static formatter and Random.
 */
package com.pribedor.ancillary.util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Random;

public final class IDGenerator {

    private static DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyyMM");
    private static Random random = new Random();

    public static String generateID(String prefix) {
        String currentDate = LocalDate.now().format(dateFormat);
        int randomNumber = random.nextInt(1000);
        // For prefix "ABC" and a draw of 7, the result is "ABC", then the yyyyMM month, then
        // "007". The draws are not checked for repeats.
        return String.format("%s%s%03d", prefix, currentDate, randomNumber);
    }

    public static String generateIDSix(String prefix) {
        String currentDate = LocalDate.now().format(dateFormat);
        // The suffix ranges from 0 to 999999 and is padded to six digits.
        int randomNumber = random.nextInt(1000000);
        return String.format("%s%s%06d", prefix, currentDate, randomNumber);
    }

    public static void main(String[] args) {
        String generatedID = generateID("ABC");
        System.out.println("Generated ID: " + generatedID);
    }
}
