/*
 * Encodes and decodes Base64 by hand, using the standard 64-symbol alphabet and '=' padding, with
 * each clear character taken as one byte value. encodeClearToBase64 packs each three characters
 * into a 24-bit number and emits four symbols, padding a one- or two-character tail.
 * decodeBase64ToClear reverses this in four-symbol groups. It decodes the last group separately,
 * so its padding decides how many characters that group yields.
 */
package uk.org.zalranor.notamview3.utils;

/**
 * Class allows the encode and decode of strings to the Base64 form.
 */

public class Base64String {
    
    /**
     * A symbol's index is the 6-bit value it encodes; indexOf on this string gives the reverse
     * mapping, and -1 for characters outside it.
     */
    private String base64 = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    
    public String encodeClearToBase64(String clearText) {
        int clearLength = clearText.length();
        String encodedText = "";
        String encStr = "";
        char[] encChar = new char[4];
        int index;
        for (index = 0; clearLength - index > 2; index +=3) {
            // Example "Man": (77<<16) + (97<<8) + 110 = 5071214, which is then read six bits at a
            // time from the low end into positions 3 down to 0.
            int tmp = (clearText.charAt(index)<<16) + (clearText.charAt(index+1)<<8) + clearText.charAt(index+2);
            encChar[3] = base64.charAt(tmp%64); tmp /= 64;
            encChar[2] = base64.charAt(tmp%64); tmp /= 64;
            encChar[1] = base64.charAt(tmp%64); tmp /= 64;
            encChar[0] = base64.charAt(tmp%64);
            encStr = String.copyValueOf(encChar);
            encodedText = encodedText.concat(encStr);
        }
        if (clearLength - index == 2) {
            // Two leftover characters give 16 bits, shifted left by two to fill three 6-bit
            // symbols: "Ma" gives 79236, which is symbols 19, 22 and 4, or "TWE=".
            int tmp = (clearText.charAt(index)<<10) + (clearText.charAt(index+1)<<2);
            encChar[3] = '='; 
            encChar[2] = base64.charAt(tmp%64); tmp /=64;
            encChar[1] = base64.charAt(tmp%64); tmp /=64;
            encChar[0] = base64.charAt(tmp%64);
            encStr = String.copyValueOf(encChar);
            encodedText = encodedText.concat(encStr);
        }
        if (clearLength - index == 1) {
            // One leftover character, shifted by four, fills two symbols, followed by "==".
            int tmp = (clearText.charAt(index)<<4);
            encChar[3] = '='; 
            encChar[2] = '='; 
            encChar[1] = base64.charAt(tmp%64); tmp /=64;
            encChar[0] = base64.charAt(tmp%64);
            encStr = String.copyValueOf(encChar);
            encodedText = encodedText.concat(encStr);
        }
        return encodedText;
    }
    
    public String decodeBase64ToClear(String base64Text) {
        int encLength = base64Text.length();
        String clearText = ""; 
        String clrStr = "";
        char[] encChar = new char[4];
        char[] clrChar = new char[3];
        int index;
        // The loop stops while more than four characters remain, so the last group, even of a
        // four-character input, is always decoded below; the input length must be a multiple of
        // four, and fewer than four characters throws ArrayIndexOutOfBoundsException at the
        // padding checks.
        for (index = 0; encLength - index > 4; index +=4) {
            int tmp = 0;
            encChar = base64Text.substring(index, index+4).toCharArray();
            for (int i=0; i<4; i++) {
                tmp <<= 6;
                tmp += base64.indexOf(encChar[i]);
            }
            // The 24 bits split into three 8-bit characters, the lowest byte going to the last
            // position.
            clrChar[2] = (char) ((tmp)%256); tmp /= 256;
            clrChar[1] = (char) ((tmp)%256); tmp /= 256;
            clrChar[0] = (char) ((tmp)%256);
            clrStr = String.copyValueOf(clrChar);
            clearText = clearText.concat(clrStr);
        }
        // last group may carry '=' padding
        int tmp = 0;
        encChar = base64Text.substring(index).toCharArray();
        int iMax = 4;
        // One '=' leaves three symbols, 18 bits and two characters; two leave two symbols, 12 bits
        // and one character.
        if (encChar[3] == '=') iMax = 3;
        if (encChar[2] == '=') iMax = 2;
        for (int i=0; i<iMax; i++) {
            tmp <<= 6;
            tmp += base64.indexOf(encChar[i]);
        }
        if (iMax == 2) {
            tmp >>= 4;
            clearText = clearText.concat(String.valueOf((char) ((tmp)%256)));
        } else if (iMax == 3) {
            // Dropping the two pad bits leaves 16: "TWE=" gives 79236, shifted to 19809, whose low
            // byte 97 and high byte 77 are appended high first as "Ma".
            tmp >>= 2;
            clrChar[2] = (char) ((tmp)%256); tmp /= 256;
            clearText = clearText.concat(String.valueOf((char) ((tmp)%256)));
            clearText = clearText.concat(String.valueOf(clrChar[2]));
        } else {
            clrChar[2] = (char) ((tmp)%256); tmp /= 256;
            clrChar[1] = (char) ((tmp)%256); tmp /= 256;
            clrChar[0] = (char) ((tmp)%256);
            clrStr = String.copyValueOf(clrChar);
            clearText = clearText.concat(clrStr);
        }
            
        return clearText;
    }
    
    private int power(int x, int y) {
        int z = 1;
        if (y < 0) return 0;
        if (y == 0) return 1;
        for (int cnt=0; cnt<y; cnt++) z *= x;
        return z;
    }
    /**
     * Decodes two fixed strings and prints the results.
     */
    public static void main(String args[]) {
        Base64String base64 = new Base64String();
        
        String fName = base64.decodeBase64ToClear("bm90YW11c2Vy0m5vdGFt");
        System.out.println(fName);
        fName = base64.decodeBase64ToClear("bm90YW12aWV30m5vdGFt");
        System.out.println(fName);
    }
}
