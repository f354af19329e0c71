package com.installshield.wizard;

import com.installshield.util.GenericTreeNode;
import com.installshield.util.OperationRejectedException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The specification of a wizard or a selected branch of a wizard.
 * This class provides methods for building a wizard
 * and modifying or querying the structure of a wizard.
 */
public class WizardTree 
{
	private WizardRoot root;

	/**
	 * Creates a WizardTree.
	 */
	public WizardTree()
	{
		root = new WizardRoot();
		root.setBeanId( "_root" );
		updateBean( root, new GenericTreeNode() );
	}
	
	/**
	 * Adds a WizardBean to a parent WizardSequence.
	 * @param parent The WizardSequence to add 
	 * <code>wizardBean</code> to.
	 * @param wizardBean The WizardBean to add to the
	 * <code>parent</code>
	 * @exception OperationRejectedException If the parent
	 * is not in this tree.
	 */
	public void add( WizardSequence parent, WizardBean wizardBean )
		throws OperationRejectedException
	{
		// Beans may only be attached under a sequence this tree already owns; a parent from
		// another tree, or one that was removed (tree null), is rejected.
		if( parent.tree != this )
		{
			throw new OperationRejectedException( 
				"cannot add -- parent not in tree" );
		}
		
		// getNode() reuses the bean's existing node, so a bean with children keeps its subtree and
		// every bean in it is re-tagged with this tree.
		parent.node.addChild( getNode( wizardBean ));
	}
	
	/**
	 * Retrieves the child elements of the 
	 * specified WizardBean.
	 */
	public Enumeration children( WizardBean parent )
	{
		Vector list = new Vector();
		GenericTreeNode node = parent.node;
		
		// A bean that has no node yields an empty enumeration rather than failing.
		if( node != null )
		{
			for( Enumeration e = node.children(); e.hasMoreElements(); )
			{
				list.addElement( 
					((GenericTreeNode)e.nextElement()).getUserObject() );
			}
		}
		
		return( list.elements() );
	}
	
	/**
	 * Searches the branch starting at <code>parent</code> (or the
	 * root if <code>parent</code> is null) for a WizardBean with a
	 * matching ID.
	 */
	public WizardBean findWizardBean( WizardBean parent, String beanId )
	{
		// A null parent means search the whole tree from the root.
		if( parent == null )
		{
			parent = getRoot();
		}
			
		String thisID = parent.getBeanId();
		// Depth-first, parent before children; with duplicate ids the first match in that order
		// wins, and a null beanId matches nothing.
		if( (thisID != null) && thisID.equals( beanId ) )
		{
			return( parent );
		}
			
		for( Enumeration e = children( parent ); e.hasMoreElements(); )
		{
			WizardBean beanFound = findWizardBean( (WizardBean)e.nextElement(), beanId );
			if( beanFound != null )
			{
				return( beanFound );
			}
		}
			
		return( null );
	}
	
	/**
	 * Searches the wizard tree for a WizardBean with a 
	 * matching ID.
	 * @param beanId The WizardBean ID (as accessed by 
	 * WizardBean.getBeanId()) to search for.
	 */
	public WizardBean findWizardBean( String beanId )
	{
		return( findWizardBean( null, beanId ) );
	}
	
	/**
	 * Retrieves the WizardBean with the specified bean ID.
	 */
	public WizardBean getBean( String name )
	{
		return( findWizardBean( getRoot(), name ) );
	}
	
	/**
	 * Gets the child at the specified index.
	 * @param parent The parent WizardSequence.
	 * @param index The index of the child to get.
	 * @return The child WizardBean.
	 */
	public WizardBean getChild( WizardSequence parent, int index )
	{
		return( (WizardBean)((GenericTreeNode)parent.node.getChildAt( index )).getUserObject() );
	}
	
	/**
	 * Gets the number of child elements.
	 * @param parent The WizardBean to get the number of
	 * children of.
	 * @return The number of child elements.
	 */
	public int getChildCount( WizardBean parent )
	{
		return( parent.node.getChildCount() );
	}
	
	/**
	 * Gets the sequence index of the specified WizardBean.
	 * @param wizardBean The WizardBean to get the 
	 * index of.
	 * @return The index, or -1 if the specified
	 * WizardBean has no parent.
	 */
	public int getChildIndex( WizardBean wizardBean )
	{
		// A bean with no parent leaves node null, which skips the loop and returns -1.
		GenericTreeNode node = (GenericTreeNode)wizardBean.node.getParent();
		int i = 0;
		while( node != null && i < node.getChildCount() )
		{
			// Compares with equals(), so a bean whose equals() matches an earlier sibling reports
			// that sibling's index.
			if( ((GenericTreeNode)node.getChildAt( i )).getUserObject().equals( wizardBean ) )
			{
				return( i );
			}
			++i;
		}
		
		return( -1 );	
	}
	
	/**
	 * Gets the first child of the specified parent.
	 * @param parent The WizardBean to get the child of.
	 * @return The first child, or null if the specified
	 * WizardBean has no children.
	 */
	public WizardBean getFirstChild( WizardBean parent )
	{
		GenericTreeNode firstChildNode = parent.node.getFirstChild();
		WizardBean firstChild = null;
		if( firstChildNode != null )
		{
			firstChild = (WizardBean)firstChildNode.getUserObject();
		}
		
		return( firstChild );
	}
	
	/**
	 * Gets the last child of the specified parent.
	 * @param parent The WizardBean to get the child of.
	 * @return The last child, or null if the specified
	 * WizardBean has no children.
	 */
	public WizardBean getLastChild( WizardBean parent )
	{
		GenericTreeNode lastChildNode = parent.node.getLastChild();
		WizardBean lastChild = null;
		if( lastChildNode != null )
		{
			lastChild = (WizardBean)lastChildNode.getUserObject();
		}
		
		return( lastChild );
	}
		
	/**
	 * Gets the next sibling of the specified WizardBean.
	 * @param wizardBean The WizardBean to get the next sibling
	 * of.
	 * @return The next WizardBean, or null if there are no more
	 * siblings.
	 */
	public WizardBean getNextSibling( WizardBean wizardBean )
	{
		GenericTreeNode nextSiblingNode = wizardBean.node.getNextSibling();
		WizardBean nextSibling = null;
		if( nextSiblingNode != null )
		{
			nextSibling = (WizardBean)nextSiblingNode.getUserObject();
		}
		
		return( nextSibling );
	}
	
	/**
	 * Creates a node only if the bean has none, then binds bean and node and stamps this tree onto
	 * the whole subtree.
	 */
	private GenericTreeNode getNode( WizardBean wizardBean )
	{
		GenericTreeNode node = wizardBean.node;
		if( node == null )
		{
			node = new GenericTreeNode();
		}
	
		updateBean( wizardBean, node );
		return( node );
	}
	
	/**
	 * Gets the parent for a WizardBean.
	 * @param wizardBean The WizardBean to get the parent of.
	 * @return The parent WizardSequence, or null if the
	 * WizardBean is not part of a tree (it is not added to a 
	 * parent).
	 */
	public WizardSequence getParent( WizardBean wizardBean )
	{
		GenericTreeNode parentNode = (GenericTreeNode)wizardBean.node.getParent();
		WizardSequence parent = null;
		if( parentNode != null )
		{
			parent = (WizardSequence)parentNode.getUserObject();
		}
		
		return( parent );
	}
	
	/**
	 * Gets the previous sibling of the specified WizardBean.
	 * @param wizardBean The WizardBean to get the previous sibling
	 * of.
	 * @return The previous WizardBean, or null if there are no more
	 * siblings.
	 */
	public WizardBean getPreviousSibling( WizardBean wizardBean )
	{
		GenericTreeNode previousSiblingNode = wizardBean.node.getPreviousSibling();
		WizardBean previousSibling = null;
		if( previousSiblingNode != null )
		{
			previousSibling = (WizardBean)previousSiblingNode.getUserObject();
		}
		
		return( previousSibling );
	}
	
	/**
	 * Gets the root of the wizard tree.
	 * @return The root of the wizard tree.
	 */
	public WizardRoot getRoot()
	{
		return( root );
	}

	/**
	 * Inserts a WizardBean into the sequence at the specified
	 * index.
	 * @param parent The WizardSequence to insert 
	 * <code>wizardBean</code> into.
	 * @param index The location in the parent to put the
	 * new WizardBean.
	 * @param wizardBean The WizardBean to insert.
	 * @exception OperationRejectedException If the parent
	 * is not in this tree.
	 */
	public void insert( WizardSequence parent, int index, WizardBean wizardBean )
		throws OperationRejectedException
	{
		if( parent.tree != this )
		{
			throw new OperationRejectedException( 
				"cannot insert -- parent not in tree" );
		}
		
		// Same ownership rule as add(); an index outside the child range is left to
		// GenericTreeNode to handle.
		parent.node.insertChild( getNode( wizardBean ), index );
	}
	
	/**
	 * Removes a WizardBean from this tree.
	 * @param wizardBean The WizardBean to remove from
	 * the tree.
	 * @exception OperationRejectedException If something fails.
	 */
	public void remove( WizardBean wizardBean )
		throws OperationRejectedException
	{
		removeImpl( wizardBean );
	}
	
	/**
	 * Detaches from the parent, then clears the tree reference across the subtree so add() and
	 * insert() reject these beans as parents until they are reattached.
	 */
	private void removeImpl( WizardBean wizardBean )
	{
		GenericTreeNode parent = (GenericTreeNode)wizardBean.node.getParent();
		if( parent != null )
		{
			parent.removeChild( wizardBean.node );
		}
			
		// update the tree object and all beans
		// underneath the one being removed
		wizardBean.node.setParent( null );
		updateTree( wizardBean, null );
	}
	
	/**
	 * Modifies the tree by replacing any child of the specified
	 * parent that lies at the given index.
	 * @param parent The WizardSequence whose child is to be replaced.
	 * @param index The location of the child to replace.
	 * @param wizardBean The new child.
	 * @exception OperationRejectedException If something fails.
	 */
	public void setChild( WizardSequence parent, int index, WizardBean wizardBean )
		throws OperationRejectedException
	{
		// Rebinds the existing node at index to the new bean, keeping that node's children. The
		// displaced bean keeps its node reference and tree, and the index is not range-checked
		// here.
		updateBean( wizardBean, (GenericTreeNode)parent.node.getChildAt( index ) );
	}
	
	/**
	 * Sets the root of the wizard tree.
	 * @param root The WizardRoot element.
	 */
	public void setRoot( WizardRoot root )
	{
		// The old root is detached and cleared before the switch; a null root leaves the tree
		// without one.
		if( this.root != null )
		{
			removeImpl( this.root );
		}
		
		this.root = root;
		if( root != null )
		{
			// Called only for its effect of binding the new root and its subtree to this tree.
			getNode( root );
		}
	}
	
	private void updateBean( WizardBean wizardBean, GenericTreeNode node )
	{
		// set the user object for the node
		node.setUserObject( wizardBean );
		// Bean and node must point at each other, since every navigation method goes through
		// wizardBean.node.
		wizardBean.node = node;
		
		// ensure beans in underlying structure have
		// the tree reference set
		updateTree( wizardBean, this );
	}
	
	/**
	 * Recurses over the children first, then sets this bean, so the whole branch ends up tagged
	 * with the same tree, or null on removal.
	 */
	private void updateTree( WizardBean wizardBean, WizardTree tree )
	{
		// ensure beans in underlying structure have
		// the tree reference set
		WizardBean child = getFirstChild( wizardBean );
		while( child != null )
		{
			updateTree( child, tree );
			child = getNextSibling( child );
		}
		
		wizardBean.tree = tree;
	}
}
