/*
 * Holds, in alphabetical order, the four-letter words of the easy level, which GameActivityTest
 * pairs with one point per word. Every entry must be exactly four lower-case letters, as the tests
 * assert the dealt word is points plus three letters long, 1 + 3 = 4 here, and match it letter by
 * letter against the button texts.
 */
package obvotor.codes.tonywordpuzzlegame.WordCollection;

/**
 * Common lower-case English words of exactly 4 letters; the game deals one at random and
 * accepts any word of the list.
 */
public class FourLetterWordsList {
    /**
     * Anagram pairs occur here too (blow and bowl, deal and lead, meat and team, sure and user),
     * so a deal of a, e, m, t matches two entries and the tests' lookup settles on meat, the
     * earlier one. Adding a word whose letters match another entry's in a different order adds one
     * more such pair.
     */
    public static final String[] fourLetterWords = {
            "able", "aged", "area", "away", "back", "band", "base", "bear", "been", "bell",
            "best", "blow", "boat", "bone", "born", "bowl", "busy", "call", "came", "card",
            "case", "cell", "city", "coal", "code", "come", "cool", "core", "crew", "dark",
            "date", "days", "deal", "deep", "diet", "down", "drop", "duck", "duty", "earn",
            "easy", "else", "ever", "fact", "fall", "fast", "feel", "fell", "find", "fire",
            "five", "flat", "food", "form", "four", "frog", "fund", "game", "gave", "girl",
            "glad", "gold", "gone", "gray", "grow", "half", "hand", "hard", "have", "hear",
            "held", "here", "high", "hold", "home", "horn", "hour", "hung", "idea", "into",
            "item", "join", "jump", "keen", "kept", "king", "knee", "know", "lady", "land",
            "last", "lead", "lend", "life", "like", "lion", "live", "loan", "long", "lord",
            "loss", "loud", "luck", "mail", "make", "mark", "meal", "meat", "menu", "milk",
            "mine", "mode", "more", "move", "must", "navy", "neck", "news", "nice", "none",
            "note", "once", "open", "pack", "paid", "pair", "park", "pass", "path", "pick",
            "pipe", "play", "plus", "poet", "pool", "port", "pull", "push", "rain", "rare",
            "read", "rest", "rich", "ring", "risk", "rock", "roof", "root", "rose", "safe",
            "sail", "same", "save", "seed", "seem", "self", "send", "shoe", "shot", "shut",
            "side", "sing", "size", "slow", "soft", "sold", "some", "soon", "soul", "star",
            "step", "such", "sure", "tail", "tale", "tall", "tape", "team", "tend", "test",
            "than", "them", "they", "this", "tide", "tiny", "took", "tour", "tree", "true",
            "turn", "type", "upon", "user", "very", "vote", "wait", "walk", "want", "wash"
    };
}
