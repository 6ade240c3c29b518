package util;

import com.badlogic.gdx.math.MathUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class Formatters {
    /**
     * Groups thousands with commas, e.g. 2000000 gives "2,000,000".
     */
    public static final NumberFormat defaultNumberFormat = NumberFormat.getIntegerInstance(Locale.US);

    /**
     * From min up to max, max excluded: (0, 6) gives a face from 0 to 5.
     */
    public static int randomIntValue(int min, int max) {
        return MathUtils.random(min, max - 1);
    }
}
