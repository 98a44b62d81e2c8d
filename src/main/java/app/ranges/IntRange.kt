/*
 * A closed Int range with step 1 whose start and endInclusive read the progression's first and
 * last, with all empty ranges treated as one value.
 */
package app.ranges

public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {

    public companion object {
        private val EMPTY = IntRange(1, 0)

        /** An empty range of values of type Int. */
        public fun getEMPTY(): IntRange { return EMPTY; }
    }
    /**
     * Any two empty ranges are equal whatever their bounds, e.g. 5..3 equals 1..0, so hashCode
     * returns -1 for every empty one.
     */
    override fun equals(other: Any?): Boolean {
        return other is IntRange && (isEmpty() && other.isEmpty() ||
            start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        return if (isEmpty()) -1 else (31 * start + endInclusive)
    }

    override fun isEmpty(): Boolean = first > last

    override val start: Int get() = first

    override val endInclusive: Int get() = last

    override fun contains(value: Int): Boolean = first <= value && value <= last

    override fun toString(): String = "$first..$last"
}
