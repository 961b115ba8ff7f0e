/*
 * Orders ListEntry objects by key and breaks ties by subKey, both through compareTo; an argument
 * of any other type fails the cast.
 */
package unnamed;

final class ItemComparator implements Comparer
{
    public final int compare(Object o1, Object o2)
    {
        ListEntry submenuItem1 = (ListEntry) o1;
        ListEntry submenuItem2 = (ListEntry) o2;
        int result = submenuItem1.key.compareTo(submenuItem2.key);
        if (result == 0)
        {
            result = submenuItem1.subKey.compareTo(submenuItem2.subKey);
            return result;
        }
        else
        {
            return result;
        }
    }
}
