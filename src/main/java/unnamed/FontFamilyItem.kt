package unnamed

/** A font the rich editor offers: the name shown and the font family it stands for. */
class FontFamilyItem(val name: String, val family: String)
