/*
 * Validates a card number string with the Luhn checksum. It checks that the string is all digits,
 * then builds a weighted digit sum from right to left that must be a multiple of ten.
 */
package cn.galrolio.eluxe.client.utils;

/**
 * 银行卡号校验
 */
public class BankCardUtil {

    /**
     * 卡号只含数字，且末位校验码符合 Luhn 算法
     */
    public static boolean checkBankCard(String cardNo) {
        // An empty string fails this pattern and returns false; a null argument throws
        // NullPointerException here.
        if (!cardNo.matches("\\d+")) {
            return false;
        }
        int sum = 0;
        // 从右往左，偶数位（第 2、4…位）乘 2，大于 9 减 9
        for (int i = cardNo.length() - 1, j = 1; i >= 0; i--, j++) {
            int digit = cardNo.charAt(i) - '0';
            if (j % 2 == 0) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        // Example "79927398713": the weighted digits sum to 70, so it passes; changing the last
        // digit to 4 gives 71 and fails.
        return sum % 10 == 0;
    }
}
