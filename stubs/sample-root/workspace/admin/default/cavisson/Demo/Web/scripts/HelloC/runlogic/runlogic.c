/*-----------------------------------------------------------------------------
    Name: runlogic
    Run logic of script 'HelloC': runs its flows once each, in this order.
-----------------------------------------------------------------------------*/

extern void Shop();

void runlogic()
{
  Shop();
}
