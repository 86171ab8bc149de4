/*
 * Enum of three gender values, 0, 1 and 2, for bnk; a() returns a constant's value and a(int) maps
 * a value back.
 */
package u.aly;

import unnamed.bnk;

public enum ba implements bnk{
    MALE(0),
    FEMALE(1),
    UNKNOWN(2);

    private final int value;

    ba(int value) {
        this.value = value;
    }

    @Override
    public int a() {
        return value;
    }

    public static ba a(int value) {
        ba gender = null;
        switch (value) {
            case 0:
                gender = MALE;
                break;
            case 1:
                gender = FEMALE;
                break;
            case 2:
                gender = UNKNOWN;
                break;
        }
        // Any value other than 0, 1 or 2 returns null.
        return gender;
    }


}
