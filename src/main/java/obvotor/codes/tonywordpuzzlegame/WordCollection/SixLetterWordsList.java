/*
 * Holds, in alphabetical order, the six-letter words of the hard level, which GameActivityTest
 * pairs with three points per word, so each entry must be exactly six lower-case letters long (3 +
 * 3 = 6). The tests find the dealt word by sorting the six letters on the bottom buttons and
 * looking for the first entry whose sorted letters are equal, and they fail if there is none.
 */
package obvotor.codes.tonywordpuzzlegame.WordCollection;

/**
 * Common lower-case English words of exactly 6 letters; the game deals one at random and
 * accepts any word of the list.
 */
public class SixLetterWordsList {
    /**
     * Two anagram pairs sit here, dealer with leader and master with stream; for the letters a, e,
     * m, r, s, t the tests' lookup yields master, the earlier entry. Words with a repeated letter,
     * like bitter or little, depend on the tests tapping the first bottom button that still shows
     * the letter, since a tapped button is left empty.
     */
    public static final String[] sixLetterWords = {
            "absent", "access", "acting", "active", "advice", "agency", "almost", "amount",
            "annual", "anyone", "appear", "arrive", "aspect", "attack", "august", "autumn",
            "backed", "basket", "beauty", "before", "belong", "beyond", "bitter", "bottom",
            "branch", "bridge", "broken", "burden", "button", "cancel", "castle", "caught",
            "chance", "charge", "choose", "church", "client", "closer", "column", "coming",
            "corner", "county", "course", "credit", "custom", "dancer", "dealer", "decade",
            "defeat", "degree", "depend", "design", "detail", "dinner", "doctor", "domain",
            "driven", "during", "eating", "effect", "either", "emerge", "employ", "ending",
            "engine", "ensure", "escape", "exceed", "expand", "expert", "extend", "fabric",
            "factor", "fallen", "famous", "father", "female", "filter", "finish", "flower",
            "forest", "formal", "fourth", "frozen", "garden", "gender", "global", "ground",
            "guitar", "happen", "health", "height", "holder", "hunger", "island", "jacket",
            "junior", "killer", "ladder", "launch", "leader", "length", "letter", "likely",
            "liquid", "little", "lonely", "mainly", "manner", "margin", "master", "medium",
            "memory", "merely", "middle", "mirror", "modern", "moment", "mother", "moving",
            "museum", "myself", "nation", "nature", "nearly", "nobody", "notice", "object",
            "office", "option", "origin", "oxygen", "parent", "people", "period", "person",
            "planet", "please", "pocket", "police", "potato", "prefer", "prince", "profit",
            "public", "rabbit", "random", "rather", "reader", "reason", "record", "reform",
            "region", "remain", "remove", "repeat", "rescue", "result", "return", "review",
            "riding", "robust", "safety", "sample", "scheme", "screen", "season", "secret",
            "select", "senior", "server", "severe", "should", "silent", "simple", "single",
            "slight", "soccer", "source", "spirit", "spring", "stable", "steady", "stream",
            "stress", "string", "studio", "sudden", "summit", "surely", "switch", "system",
            "target", "tennis", "theory", "thread", "ticket", "tissue", "travel", "tunnel"
    };
}
