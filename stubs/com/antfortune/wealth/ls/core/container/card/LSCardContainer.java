// Stands in for the wealth card framework's (com.antfortune.wealth.ls) card container.
package com.antfortune.wealth.ls.core.container.card;

public class LSCardContainer {
}
