/*
 * Holds, in alphabetical order, the five-letter words that the medium level deals, as
 * GameActivityTest pairs this list with that level and two points a word. Each entry must be
 * exactly five lower-case letters, because the tests find the dealt word by sorting the letters on
 * the bottom buttons and comparing them with each entry sorted the same way, and they assert its
 * length is points plus three.
 */
package obvotor.codes.tonywordpuzzlegame.WordCollection;

/**
 * Common lower-case English words of exactly 5 letters; the game deals one at random and
 * accepts any word of the list.
 */
public class FiveLetterWordsList {
    /**
     * The list holds anagram pairs such as angel and angle, night and thing, there and three, so
     * one set of dealt letters matches two entries. For the letters a, e, g, l, n the tests'
     * lookup returns angel, the earlier one, and spelling it taps the same buttons either way.
     */
    public static final String[] fiveLetterWords = {
            "about", "actor", "after", "agent", "ahead", "album", "allow", "along",
            "angel", "angle", "apple", "arena", "arise", "aside", "award", "badly",
            "beach", "being", "bench", "black", "blame", "blind", "blood", "boost",
            "brand", "break", "brief", "broad", "brush", "bunch", "cable", "carry",
            "cause", "chair", "cheap", "chess", "chief", "civil", "class", "clear",
            "climb", "close", "coach", "could", "court", "craft", "cream", "cross",
            "crown", "cycle", "dance", "delay", "dirty", "dozen", "drama", "dress",
            "drive", "early", "eight", "empty", "enjoy", "entry", "error", "every",
            "exist", "faith", "fancy", "fence", "fifth", "fight", "first", "flash",
            "floor", "focus", "forth", "forum", "frame", "front", "funny", "given",
            "globe", "grace", "grain", "grant", "great", "group", "guess", "guide",
            "heart", "horse", "house", "humor", "image", "inner", "issue", "judge",
            "knife", "label", "laser", "laugh", "learn", "leave", "lemon", "light",
            "local", "loose", "lunch", "major", "march", "maybe", "metal", "model",
            "month", "motor", "mouse", "movie", "nerve", "night", "north", "nurse",
            "offer", "order", "ought", "paint", "paper", "peace", "phone", "piano",
            "pilot", "place", "plane", "plate", "pound", "press", "pride", "print",
            "proof", "queen", "quiet", "radio", "range", "ratio", "ready", "reply",
            "river", "rough", "route", "rural", "scale", "scope", "sense", "seven",
            "shake", "share", "sheep", "shelf", "shift", "shock", "short", "skill",
            "slide", "smart", "smoke", "solve", "south", "spare", "speed", "spoon",
            "staff", "stake", "start", "steam", "stick", "stock", "storm", "strip",
            "stuff", "sugar", "sunny", "sweet", "taste", "thank", "there", "thing",
            "third", "three", "tiger", "title", "topic", "touch", "tower", "trade",
            "treat", "trial", "truly", "truth", "uncle", "union", "until", "upset"
    };
}
